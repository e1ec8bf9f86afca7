/*
 * Holds a booking cart for one salon. The client fills it through setters and items.add, then
 * sends it as JSON. The test sets the salon id, a reservation date-time built as year-month-day
 * without zero padding followed by " 10:00:00", a total cost and final time copied from one
 * service's cost and duration strings, and one Item for that service.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so Java serialization can copy a cart together with its items; Item must stay
 * Serializable as well, or serializing a cart that has items throws NotSerializableException.
 */
public class CardItem implements Serializable {

    @Expose
    @SerializedName("saloon_id")
    private int saloonId;

    @Expose
    @SerializedName("saloon_name")
    private String saloonName;

    @Expose
    @SerializedName("saloon_number")
    private String saloonNumber;

    @Expose
    @SerializedName("reservation_date_time")
    private String reservationDateTime;

    @Expose
    @SerializedName("total_cost")
    private String totalCost;

    @Expose
    @SerializedName("final_time")
    private String finalTime;

    /**
     * Starts as an empty list so getItems().add works on a freshly built cart; Gson fills it
     * through the no-arg constructor, so a reply without "items" keeps this empty list.
     */
    @Expose
    @SerializedName("items")
    private List<Item> items = new ArrayList<>();

    /**
     * Gson uses this constructor, which lets the items initializer run.
     */
    public CardItem() {
    }

    public void setSaloonId(int saloonId) {
        this.saloonId = saloonId;
    }

    public String getSaloonName() {
        return saloonName;
    }

    public void setSaloonName(String saloonName) {
        this.saloonName = saloonName;
    }

    public String getSaloonNumber() {
        return saloonNumber;
    }

    public void setSaloonNumber(String saloonNumber) {
        this.saloonNumber = saloonNumber;
    }

    public String getReservationDateTime() {
        return reservationDateTime;
    }

    public void setReservationDateTime(String reservationDateTime) {
        this.reservationDateTime = reservationDateTime;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getFinalTime() {
        return finalTime;
    }

    public void setFinalTime(String finalTime) {
        this.finalTime = finalTime;
    }

    /**
     * Returns the cart's own list rather than a copy, so adding or removing entries changes what
     * gets sent.
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * One booked service inside the cart. Duration and cost are floats here, while the service
     * lists carry them as strings, so callers parse them first.
     */
    public static class Item implements Serializable {

        @Expose
        @SerializedName("id")
        private Integer id;

        @Expose
        @SerializedName("service_name")
        private String serviceName;

        @Expose
        @SerializedName("service_duration")
        private float serviceDuration;

        @Expose
        @SerializedName("service_cost")
        private float serviceCost;

        @Expose
        @SerializedName("image")
        private String image;

        /**
         * The parameter order (name, id, duration, cost, image) differs from the field order.
         * Swapping name and id fails to compile, but duration and cost are both float, so swapping
         * them compiles and silently switches the two values.
         */
        public Item(String serviceName, Integer id, float serviceDuration, float serviceCost, String image) {
            this.serviceName = serviceName;
            this.id = id;
            this.serviceDuration = serviceDuration;
            this.serviceCost = serviceCost;
            this.image = image;
        }

        public String getServiceName() {
            return serviceName;
        }

        public float getServiceDuration() {
            return serviceDuration;
        }

        public float getServiceCost() {
            return serviceCost;
        }

        public String getImage() {
            return image;
        }
    }
}
