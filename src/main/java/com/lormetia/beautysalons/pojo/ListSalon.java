/*
 * Unwraps a reply whose "data" array holds Salon entries; getData is null when the key is absent.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListSalon {

    @Expose
    @SerializedName("data")
    private List<Salon> data;

    public List<Salon> getData() {
        return data;
    }
}
