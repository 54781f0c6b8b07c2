/*
 * Lists music apps with a name, an icon and a radio mark, checking the one whose package matches
 * the KEY_MUSIC_PK preference. The adapter keeps no selection of its own, so a tap only reports
 * the app to the listener. The mark changes once that preference holds a new package and the row
 * is bound again.
 */
package com.lorreZo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.phone.lock.R;
import com.lorreZo.object.MusicControlObject;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.PreferencesUtils;

import java.util.ArrayList;

public class MusicControlAdapter extends RecyclerView.Adapter<MusicControlAdapter.MusicControlViewHolder> {

    public Context context;
	public ArrayList<MusicControlObject> apps;
    /**
     * Optional: with a null listener, taps do nothing.
     */
    public OnItemClickAppMusicListener clickAppMusicListener;

    public MusicControlAdapter(Context context, ArrayList<MusicControlObject> apps, OnItemClickAppMusicListener clickAppMusicListener) {
        this.context = context;
        this.apps = apps;
        this.clickAppMusicListener = clickAppMusicListener;
    }

	@Override
	public int getItemCount() {
		return apps.size();
	}

	@Override
	public void onBindViewHolder(MusicControlViewHolder holder, int position) {
		final MusicControlObject app = apps.get(position);
		String packageApp = app.getPackageApp();
        holder.nameView.setText(app.getNameApp());
        // The typeface is looked up through ManagerUtils with the default font key on every bind.
        holder.nameView.setTypeface(ManagerUtils.getTypeFonts(context, Constance.FONTS_DEFAULT));
        holder.iconView.setImageDrawable(app.getIconApp());

        // Check the music app saved in preferences
        String pkg = PreferencesUtils.getInstance(context).getString(Constance.Prefe.KEY_MUSIC_PK, null);
        // The preference is read on every bind, so a newly saved choice shows on the next rebind
        // without a new adapter. With nothing saved (null or empty), every row shows the unchecked
        // radio. With "x" saved, only the row whose package is "x" is checked.
        if (!TextUtils.isEmpty(pkg) && pkg.equals(packageApp))
            holder.checkView.setImageResource(R.drawable.ic_radio_check);
        else
            holder.checkView.setImageResource(R.drawable.ic_radio_uncheck);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickAppMusicListener != null) clickAppMusicListener.onItemClickMusicListener(app);
            }
        });
	}

    @Override
    public MusicControlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_music_control, parent, false);
        MusicControlViewHolder holder = new MusicControlViewHolder(view);
        return holder;
    }

	public class MusicControlViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView checkView, iconView;

		public MusicControlViewHolder(View itemView) {
			super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon_apps);
            nameView = itemView.findViewById(R.id.tv_apps);
            checkView = itemView.findViewById(R.id.iv_checked_app);
		}
	}
	
	public interface OnItemClickAppMusicListener{
		void onItemClickMusicListener(MusicControlObject musicControl);
	}
}
