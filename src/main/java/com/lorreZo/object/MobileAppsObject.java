/*
 * Holds a package name, an icon Drawable and a display name for one app. The constructor takes
 * them in the order package, drawable, name. MusicControlObject uses the order package, name, icon
 * instead, so code that builds both must watch the order.
 */
package com.lorreZo.object;

import android.graphics.drawable.Drawable;

public class MobileAppsObject {
    public String packageMobile;
    public Drawable drawable;
    public String nameMobile;

    public MobileAppsObject(String packageMobile, Drawable drawable, String nameMobile) {
        this.packageMobile = packageMobile;
        this.drawable = drawable;
        this.nameMobile = nameMobile;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getNameMobile() {
        return nameMobile;
    }

    public String getPackageMobile() {
        return packageMobile;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setNameMobile(String nameMobile) {
        this.nameMobile = nameMobile;
    }

    public void setPackageMobile(String packageMobile) {
        this.packageMobile = packageMobile;
    }
}
