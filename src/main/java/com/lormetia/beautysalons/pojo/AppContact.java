/*
 * One class serves as both the reply envelope and each entry: in the outer object only the "data"
 * list is filled, and in every entry of that list the id and link are filled while data stays
 * null.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppContact {

    @Expose
    @SerializedName("data")
    private List<AppContact> data;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("link")
    private String link;

    public List<AppContact> getData() {
        return data;
    }

    public String getLink() {
        return link;
    }
}
