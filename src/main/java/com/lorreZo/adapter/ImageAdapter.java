/*
 * Lists background images in a RecyclerView, loading each BgrObject's thumbnail with Glide and
 * centre-cropping it into the item's image view. Taps and reaching the end of the list go to an
 * OnHttpsBgrListener. Through it the owner picks a background or loads the next page into the
 * shared list.
 */
package com.lorreZo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.phone.lock.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorreZo.event.OnHttpsBgrListener;
import com.lorreZo.object.BgrObject;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    public Context context;
    public ArrayList<BgrObject> bgrs;
    /**
     * Used without a null check both when binding the last row and when an item is clicked, so the
     * adapter needs a non-null listener.
     */
    public OnHttpsBgrListener onHttpsBgrListener;

    public ImageAdapter(Context context, ArrayList<BgrObject> bgrs, OnHttpsBgrListener onHttpsBgrListener) {
        this.context = context;
        this.bgrs = bgrs;
        this.onHttpsBgrListener = onHttpsBgrListener;
    }

    @Override
    public int getItemCount() {
        return bgrs.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final BgrObject bgr = bgrs.get(position);
        // Glide ties this request to holder.thumbnail, so rebinding a recycled holder replaces its
        // earlier load.
        Glide.with(context)
                .load(bgr.getThumb())
                .apply(new RequestOptions().centerCrop())
                .into(holder.thumbnail);

        // Reaching the last item asks for the next page
        if (position == (bgrs.size() - 1))
            onHttpsBgrListener.onLoadPageListViewListener();
        // Set again on each bind so that the captured bgr matches the item the holder currently
        // shows. For example, a holder moved from position 2 to position 9 then reports item 9.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHttpsBgrListener.onClickListBgrListener(bgr);
            }
        });
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_bgr, parent, false);
        ImageViewHolder holder = new ImageViewHolder(view);
        return holder;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_bgr);
        }
    }
}
