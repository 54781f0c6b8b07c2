/*
 * Shows installed apps with a name, an icon and a check mark so that one can be chosen for a
 * shortcut. The field packageApps holds the current choice. Each bind compares it with the row's
 * package to place the mark. A tap stores the tapped package in packageApps, then passes the app
 * to the listener. The type value picks which icon serves as the mark.
 */
package com.lorreZo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.phone.lock.R;
import com.lorreZo.object.MobileAppsObject;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;

import java.util.ArrayList;

public class LauncherAppsAdapter extends RecyclerView.Adapter<LauncherAppsAdapter.LauncherAppsViewHolder> {

	public Context context;
    public ArrayList<MobileAppsObject> apps;
	/**
	 * 0 shows the phone icon as the check mark; any other value shows the camera icon.
	 */
	public int type;
    /**
     * The currently chosen package. When it is null or empty, the row whose own package is also
     * empty gets the mark.
     */
    public String packageApps;
    public onClickMobileAppsListener appsListener;

    public LauncherAppsAdapter(Context context, ArrayList<MobileAppsObject> apps, int type, String pkg, onClickMobileAppsListener appsListener) {
        this.context = context;
        this.apps = apps;
        this.type = type;
        this.packageApps = pkg;
        this.appsListener = appsListener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

	@Override
    @SuppressLint("WrongConstant")
	public void onBindViewHolder(LauncherAppsViewHolder holder, int position) {
        final MobileAppsObject app = apps.get(position);
        holder.nameView.setText(app.getNameMobile());
        Drawable drawable = app.getDrawable();
        if (drawable != null) holder.iconView.setImageDrawable(drawable);
        holder.nameView.setTypeface(ManagerUtils.getTypeFonts(context, Constance.FONTS_DEFAULT));

        // Mark the app currently chosen for this shortcut (none chosen matches the empty entry)
        String packageNameM = app.getPackageMobile();
        // && binds tighter than ||, so this reads as (both set and equal) or (both empty).
        if (!TextUtils.isEmpty(packageApps) && !TextUtils.isEmpty(packageNameM) && packageApps.equals(packageNameM)
                || TextUtils.isEmpty(packageApps) && TextUtils.isEmpty(packageNameM)) {
            // For example, with packageApps set to "a.b", only the row whose package is "a.b" is
            // marked. With packageApps empty, only a row with an empty package is marked.
            holder.checkView.setVisibility(View.VISIBLE);
            holder.checkView.setImageResource(type == 0 ? R.drawable.ic_phone_lock : R.drawable.ic_camera_lock);
        } else {
            holder.checkView.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View v){
                // Changing the field does not redraw anything by itself. The check mark moves only
                // when rows are bound again, for example after notifyDataSetChanged.
                packageApps = app.getPackageMobile();
                // Called without a null check, so the adapter needs a non-null listener.
                appsListener.onItemClickAppsMobile(app);
            }
        });
	}

    @Override
    public LauncherAppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_apps_mobile, parent, false);
        LauncherAppsViewHolder holder = new LauncherAppsViewHolder(view);
        return holder;
    }

    public class LauncherAppsViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView checkView, iconView;

        public LauncherAppsViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_mobile_app);
            checkView = itemView.findViewById(R.id.iv_checked);
            iconView = itemView.findViewById(R.id.iv_mobile_app);
        }
    }

    public interface onClickMobileAppsListener {
        void onItemClickAppsMobile(MobileAppsObject app);
    }
}
