/*
 * The reply nests a Schedule inside "data", and that inner Schedule holds the work_days and
 * work_times lists. The two-argument constructor builds one locally for sending.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Schedule {

    @Expose
    @SerializedName("work_days")
    private List<WorkDays> work_days;

    @Expose
    @SerializedName("work_times")
    private List<WorkTimes> work_times;

    @Expose
    @SerializedName("data")
    private Schedule data;

    public Schedule() {
    }

    /**
     * Stores the given lists themselves, so later changes by the caller show up in this object;
     * data stays null.
     */
    public Schedule(List<WorkDays> work_days, List<WorkTimes> work_times) {
        this.work_days = work_days;
        this.work_times = work_times;
    }

    public List<WorkDays> getWork_days() {
        return work_days;
    }

    public List<WorkTimes> getWork_times() {
        return work_times;
    }

    public Schedule getData() {
        return data;
    }
}
