/*
 * Wraps a JSON reply whose "data" object carries one "content" string; getData returns null when
 * the reply has no "data" key, so check it before calling getContent.
 */
package com.lormetia.beautysalons.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutUsObject {

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @Expose
        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }
    }
}
