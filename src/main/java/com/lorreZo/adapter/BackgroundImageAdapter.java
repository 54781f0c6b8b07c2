/*
 * Feeds a list of BackEntity items to a Gallery. For each position it builds a new image view that
 * shows the entry's drawable resource, sized 200 pixels wide and the full height of the parent.
 */
package com.lorreZo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.lorreZo.model.BackEntity;

import java.util.ArrayList;

public class BackgroundImageAdapter extends ArrayAdapter<BackEntity> {
	
	public Context context;
	public ArrayList<BackEntity> backEntities = new ArrayList<>();
	
	public BackgroundImageAdapter(Context context, int resource, ArrayList<BackEntity> backEntities){
		super(context, resource, backEntities);
		this.context = context;
		this.backEntities = backEntities;
		System.out.println("list size=="+backEntities.size());
	}

	/**
	 * Counts the list held in this adapter's own field, so the list given to the constructor is
	 * the one whose changes show up here.
	 */
	@Override
	public int getCount() {
		return backEntities.size();
	}

	@Override
	public BackEntity getItem(int position) {
		return backEntities.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = new ImageView(context);
		// The value from getResources() is used as a drawable resource id. FIT_XY then stretches
		// the image to the 200-pixel width without keeping its aspect ratio.
		image.setImageResource(getItem(position).getResources());
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(200,ViewGroup.LayoutParams.FILL_PARENT);
		image.setLayoutParams(layoutParams);
		return image;
	}
}
