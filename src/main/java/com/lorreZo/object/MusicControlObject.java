/*
 * Holds a package name, a display name and an icon Drawable for one app. Both String parameters
 * come first, package then name, so swapping them still compiles. MobileAppsObject puts its
 * Drawable between its two Strings instead.
 */
package com.lorreZo.object;

import android.graphics.drawable.Drawable;

public class MusicControlObject {
    public String packageApp;
    public String nameApp;
    public Drawable iconApp;

    public MusicControlObject(String packageApp, String nameApp, Drawable iconApp) {
        this.packageApp = packageApp;
        this.nameApp = nameApp;
        this.iconApp = iconApp;
    }

    public Drawable getIconApp() {
        return iconApp;
    }

    public String getNameApp() {
        return nameApp;
    }

    public String getPackageApp() {
        return packageApp;
    }

    public void setIconApp(Drawable iconApp) {
        this.iconApp = iconApp;
    }

    public void setNameApp(String nameApp) {
        this.nameApp = nameApp;
    }

    public void setPackageApp(String packageApp) {
        this.packageApp = packageApp;
    }
}
