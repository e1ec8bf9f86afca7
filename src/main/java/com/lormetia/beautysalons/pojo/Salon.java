/*
 * Maps one salon's full profile: contact, coordinates, area and city, street address, bio,
 * ratings, image gallery, grouped services, package period, payment type and access token. Every
 * value except the nested objects and lists stays the string the server sends, so callers convert
 * ids, coordinates and rates themselves. The test reaches bookable services through
 * getServicesList, taking an entry and then that entry's getServices.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Salon {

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

    /**
     * Latitude and longitude are strings; convert them with Double.parseDouble before using them
     * as coordinates, which throws NullPointerException when the key is missing.
     */
    @Expose
    @SerializedName("lat")
    private String lat;

    @Expose
    @SerializedName("lon")
    private String lon;

    /**
     * Area and city arrive both as nested Place objects and as separate "area_id" and "city_id"
     * strings, so the two forms can be read independently.
     */
    @Expose
    @SerializedName("area")
    private Place area;

    @Expose
    @SerializedName("city")
    private Place city;

    @Expose
    @SerializedName("area_id")
    private String areaId;

    @Expose
    @SerializedName("city_id")
    private String cityId;

    @Expose
    @SerializedName("street")
    private String street;

    @Expose
    @SerializedName("building")
    private String building;

    @Expose
    @SerializedName("bio")
    private String bio;

    /**
     * The single "rate" string and the "rates" object with three sub-scores are separate keys and
     * are read independently.
     */
    @Expose
    @SerializedName("rate")
    private String rate;

    @Expose
    @SerializedName("rates")
    private Rates rates;

    @Expose
    @SerializedName("saloon_images")
    private List<String> saloonImages;

    /**
     * Each entry groups services; the bookable items sit in that entry's own services list.
     */
    @Expose
    @SerializedName("services")
    private List<CustemRecyclerItem> services;

    @Expose
    @SerializedName("package_id")
    private String packageId;

    /**
     * Package begin and end are kept as raw strings, with no date parsing.
     */
    @Expose
    @SerializedName("package_begin")
    private String packageBegin;

    @Expose
    @SerializedName("package_end")
    private String packageEnd;

    @Expose
    @SerializedName("payment_type")
    private String paymentType;

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the "image" field; the getter name differs from the field name.
     */
    public String getImageReturn() {
        return image;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public Place getArea() {
        return area;
    }

    public Place getCity() {
        return city;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getStreet() {
        return street;
    }

    public String getBuilding() {
        return building;
    }

    public String getBio() {
        return bio;
    }

    public String getRate() {
        return rate;
    }

    public Rates getRates() {
        return rates;
    }

    public List<String> getSaloonImages() {
        return saloonImages;
    }

    /**
     * Getter for the "services" field under a different name.
     */
    public List<CustemRecyclerItem> getServicesList() {
        return services;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageBegin() {
        return packageBegin;
    }

    public String getPackageEnd() {
        return packageEnd;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public static class Place {

        @Expose
        @SerializedName("id")
        private Integer id;

        @Expose
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * The three sub-scores are primitive floats, so a missing key leaves 0, which cannot be told
     * apart from a real zero rating.
     */
    public static class Rates {

        @Expose
        @SerializedName("skill_rate")
        private float skill_rate;

        @Expose
        @SerializedName("cost_rate")
        private float cost_rate;

        @Expose
        @SerializedName("clean_rate")
        private float clean_rate;

        public float getSkill_rate() {
            return skill_rate;
        }

        public float getCost_rate() {
            return cost_rate;
        }

        public float getClean_rate() {
            return clean_rate;
        }
    }
}
