/*
 * One class serves as both the reply envelope, through "data", and each package, with id, name,
 * cost and duration; cost and duration stay strings.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Its simple name matches java.lang.Package. Inside this package it takes precedence, but a file
 * that imports com.lormetia.beautysalons.pojo.* sees plain Package as ambiguous and needs a
 * single-type import.
 */
public class Package {

    @Expose
    @SerializedName("data")
    private List<Package> data;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("cost")
    private String cost;

    @Expose
    @SerializedName("duration")
    private String duration;

    public List<Package> getData() {
        return data;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCost() {
        return cost;
    }

    public String getDuration() {
        return duration;
    }
}
