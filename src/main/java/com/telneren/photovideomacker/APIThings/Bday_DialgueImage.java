/*
 * Gson target for the get-update response, mapping the JSON "data" array into Bday_ModelDialgue
 * entries that getReportData returns.
 */
package com.telneren.photovideomacker.APIThings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Bday_DialgueImage {
    public Bday_DialgueImage() {
    }

    @SerializedName("data")
    public ArrayList<Bday_ModelDialgue> reportData;

    public ArrayList<Bday_ModelDialgue> getReportData() {
        return reportData;
    }

}
