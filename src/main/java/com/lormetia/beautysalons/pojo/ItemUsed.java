/*
 * One class serves as both the reply envelope, through the "data" list, and each entry with id,
 * name and image.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemUsed {

    @Expose
    @SerializedName("data")
    private List<ItemUsed> data;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image")
    private String image;

    public ItemUsed() {
    }

    /**
     * Builds an entry locally with only id and name; data and image stay null.
     */
    public ItemUsed(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public List<ItemUsed> getData() {
        return data;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
