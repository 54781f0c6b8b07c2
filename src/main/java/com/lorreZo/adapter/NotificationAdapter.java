/*
 * Shows stored notifications as rows with the source app's icon and name, the title and content on
 * two lines, and a time stamp. The icon and name are looked up from the notification's package
 * through Utils at bind time, not stored in the object. A tap passes the whole NotificationObject
 * to an optional listener.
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
import com.lorreZo.object.NotificationObject;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.Utils;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

	/**
	 * Separates the title from the content inside the single content text view.
	 */
	public static final String NEWLINE = "\n";
    public Context context;
	public ArrayList<NotificationObject> notifications;
    public OnItemClickNotificationListener clickNotificationListener;

    public NotificationAdapter(Context context, ArrayList<NotificationObject> notifications, OnItemClickNotificationListener clickNotificationListener) {
        this.context = context;
        this.notifications = notifications;
        this.clickNotificationListener = clickNotificationListener;
    }

	@Override
	public int getItemCount() {
		return notifications.size();
	}

	@Override
    @SuppressLint("WrongConstant")
	public void onBindViewHolder(NotificationViewHolder holder, int position) {
		final NotificationObject notification = notifications.get(position);
		// A null entry is skipped, so the recycled holder keeps the texts, icon and click listener
		// from its previous row.
		if (notification != null) {
            Drawable drawable = Utils.getDrawable(context, notification.getPackageApps());
            // When no icon is found, the view is made INVISIBLE rather than GONE, so the row keeps
            // the icon's space.
            if (drawable != null){
            	holder.iconView.setImageDrawable(drawable);
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.INVISIBLE);
            }
            holder.titleView.setText(Utils.getNameApp(context, notification.getPackageApps()));

            String content = notification.getContent();
            // A null or empty content leaves the second line blank: a title "Hi" becomes "Hi"
            // followed by an empty line.
            if (TextUtils.isEmpty(content)) content = "";
            holder.contentView.setText(notification.getTitle() + NEWLINE + content);

            // Notifications from today show only the time, older ones the date as well
            TextView timeView = holder.timeView;
            // Compares calendar days by formatting both times as yyyyMMdd strings. For example, a
            // notification from yesterday at 23:50 gives a different day string, so it shows the
            // date and the time on two lines.
            if (Utils.getTime(notification.getTime(), "yyyyMMdd").equals(Utils.getTime(System.currentTimeMillis(), "yyyyMMdd"))) {
                timeView.setText(Utils.getTime(notification.getTime(), "HH:mm"));
            } else {
                timeView.setText(Utils.getTime(notification.getTime(), "dd/MM/yyyy\nHH:mm"));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional; with none set, taps do nothing.
                    if (clickNotificationListener != null) clickNotificationListener.onItemNotificationListener(notification);
                }
            });

            // Fonts are set on every bind: the title uses the default font, while the content and
            // time share the time font.
            holder.titleView.setTypeface(ManagerUtils.getTypeFonts(context, Constance.FONTS_DEFAULT));
            holder.contentView.setTypeface(ManagerUtils.getTypeFonts(context, Constance.FONTS_TIME));
            holder.timeView.setTypeface(ManagerUtils.getTypeFonts(context, Constance.FONTS_TIME));
		}
	}

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_notification_lock, parent, false);
        NotificationViewHolder holder = new NotificationViewHolder(view);
        return holder;
    }

	public class NotificationViewHolder extends RecyclerView.ViewHolder {
		public TextView titleView, contentView, timeView;
		public ImageView iconView;

		public NotificationViewHolder(View itemView) {
			super(itemView);
			iconView = itemView.findViewById(R.id.iv_icon_apps);
            titleView = itemView.findViewById(R.id.tv_title_apps);
            timeView = itemView.findViewById(R.id.tv_time);
			contentView = itemView.findViewById(R.id.tv_content);
		}
	}

    public interface OnItemClickNotificationListener {
        void onItemNotificationListener(NotificationObject notify);
    }
}
