/*
 * One class serves as both the reply envelope and each notification: the outer object's "data"
 * list holds entries that name the order, the salon's name and image, the order status and the
 * creation time. Status and creation time are kept as the strings the server sends, with no
 * parsing.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationItem {

    @Expose
    @SerializedName("data")
    private List<NotificationItem> data;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("order_id")
    private Integer orderId;

    @Expose
    @SerializedName("saloon_name")
    private String saloonName;

    @Expose
    @SerializedName("saloon_image")
    private String saloonImage;

    @Expose
    @SerializedName("order_status")
    private String orderStatus;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    public List<NotificationItem> getData() {
        return data;
    }

    /**
     * Returns an Integer, so it is null when an entry lacks "order_id"; unboxing it into an int
     * throws NullPointerException.
     */
    public Integer getOrderId() {
        return orderId;
    }

    public String getSaloonName() {
        return saloonName;
    }

    public String getSaloonImage() {
        return saloonImage;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
