/*
 * Unwraps a reply whose "data" is a single Salon object, not a list; getData is null when the key
 * is absent.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlySalon {

    @Expose
    @SerializedName("data")
    private Salon data;

    public Salon getData() {
        return data;
    }
}
