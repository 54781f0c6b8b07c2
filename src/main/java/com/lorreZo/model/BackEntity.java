/*
 * Holds one int named resources, which its getter and setter read and replace.
 */
package com.lorreZo.model;

public class BackEntity {
    public int resources;

    public BackEntity(int resources) {
        this.resources = resources;
    }

    public int getResources() {
        return resources;
    }

    public void setResources(int resources) {
        this.resources = resources;
    }
}
