/*
 * One working day, as a day name and an active flag; Gson fills it through the no-arg constructor,
 * and code builds it locally with the two-argument one.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkDays {

    @Expose
    @SerializedName("day_name")
    private String day_name;

    /**
     * Primitive boolean, so a missing "active" key reads as false.
     */
    @Expose
    @SerializedName("active")
    private boolean active;

    public WorkDays() {
    }

    public WorkDays(String day_name, boolean active) {
        this.day_name = day_name;
        this.active = active;
    }

    public String getDay_name() {
        return day_name;
    }

    public boolean isActive() {
        return active;
    }
}
