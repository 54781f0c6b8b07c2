/*
 * Gson model for a JSON object with a page string and a listVideo array of BgVideoObject, e.g.
 * {"page":"2","listVideo":[{"urlImage":…,"urlVideo":…}]}. getArrVideo returns the stored list
 * itself, so edits to it change this object.
 */
package com.lorreZo.object;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JsonVideoObject {
    @SerializedName("page")
    public String page;
    @SerializedName("listVideo")
    public ArrayList<BgVideoObject> arrVideo;

    public JsonVideoObject(String page, ArrayList<BgVideoObject> arrVideo) {
        this.page = page;
        this.arrVideo = arrVideo;
    }

    public ArrayList<BgVideoObject> getArrVideo() {
        return arrVideo;
    }

    public String getPage() {
        return page;
    }

    public void setArrVideo(ArrayList<BgVideoObject> arrVideo) {
        this.arrVideo = arrVideo;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
