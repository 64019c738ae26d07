package com.melnotor.guns.model;

import com.google.gson.annotations.SerializedName;

/** An app of the "more apps" list, as the recommended-apps JSON gives it. */
public class RecommendedApp {

    @SerializedName("app_id")
    private String appId;
    private String name;

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }
}
