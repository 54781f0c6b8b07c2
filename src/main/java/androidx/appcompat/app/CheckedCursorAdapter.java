/*
 * Binds each cursor row to a checkable list row. The constructor resolves the label and checked
 * column indices once. newView inflates the controller's multi-choice item layout, and bindView
 * writes the label and sets the list view's checked state for that row's position.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import androidx.appcompat.app.AlertController;

public class CheckedCursorAdapter extends CursorAdapter {
    public final AlertController.AlertParams params;
    public final int labelColumnIndex;
    public final int checkedColumnIndex;

    public final AlertController controller;
    public final AlertController.RecycleListView listView;

    public CheckedCursorAdapter(AlertController.AlertParams params, Context context, Cursor cursor, boolean autoRequery,
            AlertController.RecycleListView listView, AlertController controller) {
        super(context, cursor, autoRequery);
        this.params = params;
        this.listView = listView;
        this.controller = controller;
        // getColumnIndexOrThrow makes a missing column fail here, at construction, with
        // IllegalArgumentException rather than on the first bind.
        final Cursor adapterCursor = getCursor();
        this.labelColumnIndex = adapterCursor.getColumnIndexOrThrow(params.mLabelColumn);
        this.checkedColumnIndex = adapterCursor.getColumnIndexOrThrow(params.mIsCheckedColumn);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(this.labelColumnIndex));
        // Only a stored value of exactly 1 checks the row; 0 or any other value clears it, so each
        // bind sets the state explicitly.
        this.listView.setItemChecked(cursor.getPosition(), cursor.getInt(this.checkedColumnIndex) == 1);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return this.params.mInflater.inflate(this.controller.mMultiChoiceItemLayout, parent, false);
    }
}
