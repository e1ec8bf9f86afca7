/*
 * One working time span, holding "from" and "to" as raw strings; Gson uses the no-arg constructor,
 * and local code uses the two-argument one.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkTimes {

    @Expose
    @SerializedName("from")
    private String from;

    @Expose
    @SerializedName("to")
    private String to;

    public WorkTimes() {
    }

    public WorkTimes(String from, String to) {
        this.from = from;
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
