/*
 * Binds a list of NodeStylesObject entries to a RecyclerView, showing each style's asset image
 * through Glide and reporting taps to an OnClickItemNodeListener. onCreateViewHolder inflates one
 * item layout per holder. onBindViewHolder then loads the entry's image into that holder and
 * attaches a click handler for the entry currently bound.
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
import com.lorreZo.object.NodeStylesObject;
import com.lorreZo.utils.Constance;

import java.util.ArrayList;

public class StylesNodePatternAdapter extends RecyclerView.Adapter<StylesNodePatternAdapter.StyleViewHolder> {

    public Context context;
    public ArrayList<NodeStylesObject> nodeStyles;
    public OnClickItemNodeListener itemNodeListener;

    @Override
    public int getItemCount() {
        // Reads the list on every call, so the list must be non-null, and the adapter must be
        // notified before later changes to it are shown.
        return nodeStyles.size();
    }

    @Override
    public void onBindViewHolder(StyleViewHolder styleViewHolder, int position) {
        final NodeStylesObject nodeStyle = nodeStyles.get(position);
        // The asset name is prefixed with Constance.URI_ASSEST to form the path that Glide loads.
        String pathAsset = new StringBuilder().append(Constance.URI_ASSEST).append(nodeStyle.getAssestImage()).toString();
        Glide.with(context)
                .load(pathAsset)
                .apply(new RequestOptions().centerCrop())
                .into(styleViewHolder.image);
        // The click listener is replaced on every bind, so a recycled holder reports the entry it
        // currently shows; with a null listener, taps do nothing.
        styleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemNodeListener!=null){
                    itemNodeListener.onClickItemNodeListener(nodeStyle);
                }
            }
        });
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new StyleViewHolder(LayoutInflater.from(context).inflate(R.layout.view_styles_node_pattern, viewGroup, false));
    }

    public StylesNodePatternAdapter(Context context, ArrayList<NodeStylesObject> nodeStyles, OnClickItemNodeListener itemNodeListener) {
        this.context = context;
        this.nodeStyles = nodeStyles;
        this.itemNodeListener = itemNodeListener;
    }

    public class StyleViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StyleViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so that binds reuse the reference.
            image = itemView.findViewById(R.id.iv_item_node);
        }
    }
    /**
     * Receives the style entry of the tapped item.
     */
    public interface OnClickItemNodeListener {
        void onClickItemNodeListener(NodeStylesObject nodeStyle);
    }
}
