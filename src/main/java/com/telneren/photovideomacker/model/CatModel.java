/*
 * Holds one category read from JSON: image, name and id come from the keys "catimg", "catname" and
 * "id" through plain getters and setters.
 */
package com.telneren.photovideomacker.model;

import com.google.gson.annotations.SerializedName;

public class CatModel {

    public String selection;

    @SerializedName("catimg")
    private String catimg;

    @SerializedName("catname")
    private String catname;

    @SerializedName("id")
    private String id;

    public String getCatimg(){
        return catimg;
    }

    public String getCatname(){
        return catname;
    }

    public String getId(){
        return id;
    }

    public String getSelection(){
        return selection;
    }

    public void setCatimg(String catimg){
        this.catimg = catimg;
    }

    public void setCatname(String catname){
        this.catname = catname;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setSelection(String selection){
        this.selection = selection;
    }

}
