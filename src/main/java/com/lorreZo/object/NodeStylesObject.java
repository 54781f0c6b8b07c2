/*
 * Holds an image string named assestImage and a click flag. setClick changes the flag in place, so
 * every holder of the same object sees the new value.
 */
package com.lorreZo.object;

public class NodeStylesObject {
    public String assestImage;
    public boolean click;

    public NodeStylesObject(String assestImage, boolean click) {
        this.assestImage = assestImage;
        this.click = click;
    }

    public String getAssestImage() {
        return assestImage;
    }

    public boolean isClick() {
        return click;
    }

    public void setAssestImage(String assestImage) {
        this.assestImage = assestImage;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
