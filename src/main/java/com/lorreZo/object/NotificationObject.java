/*
 * Holds one notification's id, title, content, source package name and a long time value. The
 * constructor order is id, title, content, packageApps, time, which differs from the field order.
 * Three of these are Strings, so a mix-up such as passing the package as the title compiles and
 * only shows up as wrong data. Each field has a getter and a setter, and no value is checked.
 */
package com.lorreZo.object;

public class NotificationObject {
    public int idNotification;
    public String packageApps;
    public String title;
    public String content;
    public long time;

    public NotificationObject(int idNotification, String title, String content, String packageApps, long time) {
        this.idNotification = idNotification;
        this.title = title;
        this.content = content;
        this.packageApps = packageApps;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public int getIdNotification() {
        return idNotification;
    }

    public String getPackageApps() {
        return packageApps;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIdNotification(int idNotification) {
        this.idNotification = idNotification;
    }

    public void setPackageApps(String packageApps) {
        this.packageApps = packageApps;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
