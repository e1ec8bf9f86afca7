/*
 * Maps a JSON node used at two levels. In a salon's services list each entry carries a nested
 * "services" list, and the test books the first service of the first entry, reading its id, name,
 * cost, duration and image. Cost and duration arrive as strings; Float.parseFloat on them throws
 * NumberFormatException on non-numeric text and NullPointerException when the key is missing.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustemRecyclerItem {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("saloon_id")
    private String saloonId;

    @Expose
    @SerializedName("services")
    private List<CustemRecyclerItem> services;

    @Expose
    @SerializedName("cost")
    private String cost;

    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("image")
    private String image;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSaloonId() {
        return saloonId;
    }

    public List<CustemRecyclerItem> getServices() {
        return services;
    }

    public String getCost() {
        return cost;
    }

    public String getDuration() {
        return duration;
    }

    public String getImage() {
        return image;
    }
}
