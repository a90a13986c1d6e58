/*
 * Gson target for the videos-by-category response: the "data" array becomes VideoModel items,
 * while "ids" and "next_page" stay as strings. The JSON key next_page maps to the field nextPage
 * and is read through getNext_page.
 */
package com.telneren.photovideomacker.APIThings;

import com.google.gson.annotations.SerializedName;
import com.telneren.photovideomacker.model.VideoModel;

import java.util.ArrayList;

public class Bday_VideoResponse {
    @SerializedName("data")
    public ArrayList<VideoModel> data;
    @SerializedName("ids")
    public String ids;
    @SerializedName("next_page")
    public String nextPage;


    public Bday_VideoResponse() {
    }


    public ArrayList<VideoModel> getData() {
        return data;
    }

    public String getIds() {
        return ids;
    }

    public String getNext_page(){
        return  nextPage;
    }
    public void setData(ArrayList<VideoModel> data) {
        this.data = data;

    }

}
