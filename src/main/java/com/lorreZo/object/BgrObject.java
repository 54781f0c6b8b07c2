/*
 * Pairs a thumbnail address with a full image address, which LoadImageList fills from a gallery
 * item's img src and link href.
 */
package com.lorreZo.object;

public class BgrObject {
    public String thumb;
    public String imageUrl;

    public BgrObject(String thumb, String imageUrl) {
        this.thumb = thumb;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumb() {
        return thumb;
    }
}
