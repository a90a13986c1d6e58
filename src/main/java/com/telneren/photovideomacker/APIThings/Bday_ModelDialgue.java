/*
 * One entry of the get-update response, filled by Gson from JSON keys that match the
 * @SerializedName values exactly, including "packag" and "des". Because every field is a String,
 * Gson also accepts JSON numbers or booleans for them and stores their text, so callers must parse
 * any value they need as another type. Only id has a setter; the other fields are set by
 * deserialization alone and read through the lower-case-named getters.
 */
package com.telneren.photovideomacker.APIThings;

import com.google.gson.annotations.SerializedName;

public class Bday_ModelDialgue{

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("des")
    private String des;

    @SerializedName("packag")
    private String packag;

    @SerializedName("newversionname")
    private String newversionname;


    @SerializedName("what")
    private String what;

    @SerializedName("type")
    private String type;

    @SerializedName("icon_app")
    private String icon_app;

  @SerializedName("must")
    private String must;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getdes() {
        return des;
    }

    public String geticon_app() {
        return icon_app;
    }

    public String getmust() {
        return must;
    }

    public String getname() {
        return name;
    }

    public String getnewversionname() {
        return newversionname;
    }

    public String getpackag() {
        return packag;
    }

    public String gettype() {
        return type;
    }

    public String getwhat() {
        return what;
    }


}
