/*
 * Single-choice dialog on the shared list layout. It checks the row that matches the stored
 * STYLES_OPEN_LOCKSCREEN flag, and a tap writes the flag and closes the dialog. EventService reads
 * the flag each time it builds a lock: false gives the horizontal pager (slide) and true the
 * vertical one (swipe up). Leaving without a tap keeps the old value.
 */
package com.lorreZo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvodex.phone.lock.R;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.PreferencesUtils;

/**
 * Chooses how the lock opens: slide (STYLES_OPEN_LOCKSCREEN false) or swipe up (true).
 */
public class StyleOpenLockDialog extends Dialog {

    public StyleOpenLockDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list_data);
        final PreferencesUtils preferencesUtils = PreferencesUtils.getInstance(context);
        ((TextView) findViewById(R.id.txt_dialog_title)).setText(R.string.style_open_lock);
        findViewById(R.id.txt_dialog_content).setVisibility(View.GONE);
        ListView lvData = findViewById(R.id.lv_dialog_data);
        lvData.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvData.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice,
                new String[]{Constance.SLIDE_LOCK, Constance.SWIPE_LOCK}));
        // true checks row 1 (SWIPE_LOCK); false or an unset flag checks row 0 (SLIDE_LOCK).
        lvData.setItemChecked(preferencesUtils.getBoolean(Constance.Prefe.STYLES_OPEN_LOCKSCREEN, false) ? 1 : 0, true);
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag follows the row position, so the array must stay ordered slide, then
                // swipe.
                preferencesUtils.setBoolean(Constance.Prefe.STYLES_OPEN_LOCKSCREEN, position == 1);
                dismiss();
            }
        });
    }
}
