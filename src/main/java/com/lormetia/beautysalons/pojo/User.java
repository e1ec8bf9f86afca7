/*
 * Maps login and signup replies, where the outer object's "user" holds the profile. The test calls
 * getUser() on the signup and salon login replies, then stores name, phone, image, firebase and
 * access_token in shared preferences. That stored access token is later sent as "Bearer " + token.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @Expose
    @SerializedName("user")
    private User user;

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("firebase")
    private String firebase;

    /**
     * When the reply lacks this key the getter returns null, and the test would store null as the
     * server token.
     */
    @Expose
    @SerializedName("access_token")
    private String accessToken;

    @Expose
    @SerializedName("status")
    private String status;

    public User getUser() {
        return user;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage() {
        return image;
    }

    public String getFirebase() {
        return firebase;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getStatus() {
        return status;
    }
}
