/*
 * Shows a list of BackEntity items as image views, each displaying the drawable resource id that
 * the item's getResources() returns. The constructor keeps the caller's list in items, and
 * getCount and getItem both read that field.
 */
package com.RenviVik.paybala.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.lorreZo.model.BackEntity;

import java.util.ArrayList;

import unnamed.PrefsIntReader;

public class AdapterGalery extends ArrayAdapter<BackEntity> {

    public ArrayList<BackEntity> items = new ArrayList<BackEntity>();
    public Context context;

    public AdapterGalery(Context context, int resourceID, ArrayList<BackEntity> objects) {
        super(context, resourceID, objects);
        this.context = context;
        // The caller's list replaces the empty list created at field initialisation, and the next
        // line calls size() on it, so a null list throws there.
        this.items = objects;
        System.out.println(PrefsIntReader.startBuilder("list size==").append(this.items.size()).toString());
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        // Each call builds a new ImageView, 200 pixels wide and as tall as the parent, with FIT_XY
        // stretching the image to fill that box.
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(this.getItem(index).getResources());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new Gallery.LayoutParams(200, Gallery.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public BackEntity getItem(int position) {
        return this.items.get(position);
    }


}
