/*
 * Gson holder for a response whose "data" array becomes a list of ModelHomeadd items; unlike the
 * other response classes it also has a setter that replaces the list.
 */
package com.telneren.photovideomacker.APIThings;

import com.google.gson.annotations.SerializedName;
import com.telneren.photovideomacker.model.ModelHomeadd;

import java.util.ArrayList;

public class Bday_Home_Response {
    public Bday_Home_Response() {
    }


    @SerializedName("data")
    public ArrayList<ModelHomeadd> data;

    public ArrayList<ModelHomeadd> getData() {
        return data;
    }

    public void setData(ArrayList<ModelHomeadd> data) {
        this.data = data;
    }
}
