/*
 * Unwraps a reply whose "data" array holds OrderData entries; getData is null when the key is
 * absent.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListOfCart {

    @Expose
    @SerializedName("data")
    private List<OrderData> data;

    public List<OrderData> getData() {
        return data;
    }
}
