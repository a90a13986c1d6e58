/*
 * Gson target for the categories response: the JSON "data" array is mapped into reportData as
 * CatModel items, left null when the key is absent.
 */
package com.telneren.photovideomacker.APIThings;

import com.google.gson.annotations.SerializedName;
import com.telneren.photovideomacker.model.CatModel;

import java.util.ArrayList;

public class Bday_CategoryImage {
    public Bday_CategoryImage() {
    }

    @SerializedName("data")
    public ArrayList<CatModel> reportData;

    public ArrayList<CatModel> getReportData() {
        return reportData;
    }

}
