/*
 * Shows video backgrounds as thumbnails in a RecyclerView, loading each object's image URL with
 * Glide and centre-cropping it. Taps on an item and reaching the end of the list both go to one
 * OnClickBgrVideoListener, which may be null. Through it the owner can open a video or fetch more
 * items into the shared list.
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
import com.lorreZo.object.BgVideoObject;

import java.util.ArrayList;

public class BgVideoAdapter extends RecyclerView.Adapter<BgVideoAdapter.BgVideoViewHolder> {

    public Context context;
    public ArrayList<BgVideoObject> objects;
    /**
     * May be null: both calls made through it below check for null first.
     */
    public OnClickBgrVideoListener bgrVideoListener;

    public BgVideoAdapter(Context context, ArrayList<BgVideoObject> objects, OnClickBgrVideoListener bgrVideoListener) {
        this.context = context;
        this.objects = objects;
        this.bgrVideoListener = bgrVideoListener;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(BgVideoViewHolder holder, int position) {
        // Final so that the click listener created below captures the item for this bind. A
        // recycled holder gets a new listener each time it is rebound.
        final BgVideoObject video = objects.get(position);

        String url = video.getUrlImage();
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().centerCrop())
                .into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bgrVideoListener != null)
                    bgrVideoListener.onClickItemVideoListener(video);
            }
        });
        // Reaching the last item asks for the next page
        if (position == (objects.size() - 1)) {
            // Fires on every bind of the last position, including rebinds after scrolling back to
            // it, so the same page can be requested more than once. With a list of 5 items,
            // binding position 4 triggers it.
            if (bgrVideoListener != null)
                bgrVideoListener.onLoadMoreVideoListener();
        }
    }

    @Override
    public BgVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_bgr, parent, false);
        BgVideoViewHolder holder = new BgVideoViewHolder(view);
        return holder;
    }

    public class BgVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public BgVideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_bgr);
        }
    }

    /**
     * Callback pair used by this adapter: one method for a tapped video, one for the end of the
     * list being reached.
     */
    public interface OnClickBgrVideoListener {
        void onClickItemVideoListener(BgVideoObject video);

        void onLoadMoreVideoListener();
    }
}
