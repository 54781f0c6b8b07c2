/*
 * Pairs an image address with a video address, and Gson maps them to the keys urlImage and
 * urlVideo, as in the entries of JsonVideoObject's listVideo array.
 */
package com.lorreZo.object;

import com.google.gson.annotations.SerializedName;

public class BgVideoObject {
    @SerializedName("urlImage")
    public String urlImage;
    @SerializedName("urlVideo")
    public String urlVideo;

    public BgVideoObject(String urlImage, String urlVideo) {
        this.urlImage = urlImage;
        this.urlVideo = urlVideo;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }
}
