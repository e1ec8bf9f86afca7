/*
 * Maps an order reply. The same class serves as the envelope, through "data", and as each order,
 * with status, the customer's and the salon's contact info, totals, reservation slot and booked
 * services. Every count and amount, total minutes, total cost and each service's duration and
 * cost, stays a string, so callers parse it before doing arithmetic. The class and both nested
 * classes are Serializable, so an order serializes together with its info and service list.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderData implements Serializable {

    @Expose
    @SerializedName("data")
    private List<OrderData> data;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * The customer and the salon share the Info type, so both expose only name and phone.
     */
    @Expose
    @SerializedName("user_info")
    private Info userInfo;

    @Expose
    @SerializedName("saloon_info")
    private Info saloonInfo;

    /**
     * Kept as a string, as sent; parse it before adding minutes or comparing.
     */
    @Expose
    @SerializedName("total_minutes")
    private String totalMinutes;

    @Expose
    @SerializedName("total_cost")
    private String totalCost;

    /**
     * Date and time come as two separate keys, unlike CardItem, which sends one combined
     * "reservation_date_time".
     */
    @Expose
    @SerializedName("reservation_date")
    private String reservationDate;

    @Expose
    @SerializedName("reservation_time")
    private String reservationTime;

    @Expose
    @SerializedName("end_time")
    private String endTime;

    /**
     * Null when the reply has no "services" key, so check it before iterating.
     */
    @Expose
    @SerializedName("services")
    private List<OrderService> services;

    public List<OrderData> getData() {
        return data;
    }

    public Integer getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public Info getUserInfo() {
        return userInfo;
    }

    public Info getSaloonInfo() {
        return saloonInfo;
    }

    public String getTotalMinutes() {
        return totalMinutes;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<OrderService> getServices() {
        return services;
    }

    /**
     * Contact pair used for both the customer and the salon side of an order.
     */
    public static class Info implements Serializable {

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("phone")
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * One service within an order. Its getters are named differently from the JSON keys:
     * getServiceDuration reads "duration" and getServiceCost reads "cost".
     */
    public static class OrderService implements Serializable {

        @Expose
        @SerializedName("id")
        private Integer id;

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("duration")
        private String duration;

        @Expose
        @SerializedName("cost")
        private String cost;

        @Expose
        @SerializedName("image")
        private String image;

        /**
         * Each service carries its own reservation date and time, next to the order-level pair.
         */
        @Expose
        @SerializedName("reservation_date")
        private String reservation_date;

        @Expose
        @SerializedName("reservation_time")
        private String reservation_time;

        public String getName() {
            return name;
        }

        public String getServiceDuration() {
            return duration;
        }

        public String getServiceCost() {
            return cost;
        }

        public String getImage() {
            return image;
        }

        public String getReservation_date() {
            return reservation_date;
        }

        public String getReservation_time() {
            return reservation_time;
        }
    }
}
