/*
 * Home page advertisement made of an image string and a link string. It can cross Android
 * component boundaries as a Parcelable or be passed around as a Serializable. Both fields go into
 * the parcel as two strings, image first and link second.
 */
package com.dranoto.vahoo.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 功能: 主页广告
 */
public class HomePageAdvertisement implements Parcelable, Serializable {

    /**
     * Reads the two strings in the same order that writeToParcel writes them. If either side is
     * reordered or gains a field, the image and link values come back swapped or shifted.
     */
    public static final Parcelable.Creator<HomePageAdvertisement> CREATOR= new Parcelable.Creator<HomePageAdvertisement>() {
        public HomePageAdvertisement createFromParcel(Parcel source) {
            HomePageAdvertisement p =new HomePageAdvertisement();
            p.activityImg=source.readString();
            p.linkUrl=source.readString();
            return p;
        }

        public HomePageAdvertisement[] newArray(int size) {
            return new HomePageAdvertisement[size];
        }
    };

    private String activityImg;
    private String linkUrl;

    public HomePageAdvertisement() {
    }

    public HomePageAdvertisement(String activityImg, String linkUrl) {
        this.activityImg = activityImg;
        this.linkUrl = linkUrl;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * The write order here must stay in step with createFromParcel.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityImg);
        dest.writeString(linkUrl);
    }
}
