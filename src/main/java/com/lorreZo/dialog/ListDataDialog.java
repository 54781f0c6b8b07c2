/*
 * Generic chooser dialog. getInstance creates it and finds its views; loadData fills in the title,
 * an optional content line and a one-line-per-item list, and wires up the tap handler. Showing the
 * dialog is left to the caller. The value reported back is the list position, which the caller
 * maps to its own array in the order it passed in. Calling loadData again replaces the adapter and
 * the listener.
 */
package com.lorreZo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvodex.phone.lock.R;

/**
 * A titled list of choices. Tapping one closes the dialog and reports its index.
 */
public class ListDataDialog extends Dialog {
    public TextView txtTitle;
    public TextView txtContent;
    public ListView lvData;

    public interface onClickItemDialog {
        void onItemClickDialogListener(int id);
    }

    /**
     * A new dialog on every call, so each caller gets its own.
     */
    public static ListDataDialog getInstance(Context context) {
        return new ListDataDialog(context);
    }

    public ListDataDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list_data);
        txtTitle = findViewById(R.id.txt_dialog_title);
        txtContent = findViewById(R.id.txt_dialog_content);
        lvData = findViewById(R.id.lv_dialog_data);
    }

    /**
     * content is shown under the title only when not empty.
     */
    public ListDataDialog loadData(String title, String content, String[] items, final onClickItemDialog listener) {
        txtTitle.setText(title);
        txtContent.setText(content);
        // A null or "" content hides the line, so the list sits right under the title.
        txtContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // The list keeps the order of items, and that order is what the reported positions refer
        // to.
        lvData.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed before reporting; with a null listener, a tap only closes
                // it.
                dismiss();
                if (listener != null) {
                    listener.onItemClickDialogListener(position);
                }
            }
        });
        return this;
    }
}
