/*
 * Gson target for the video endpoint: the "data" array is read into the public ReportData list of
 * OptionModel items, with no accessors.
 */
package com.telneren.photovideomacker.APIThings;

import com.google.gson.annotations.SerializedName;
import com.telneren.photovideomacker.model.OptionModel;

import java.util.ArrayList;

public class Bday_OptionsResponse {
    @SerializedName("data")
    public ArrayList<OptionModel> ReportData;

}
