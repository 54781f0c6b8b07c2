/*
 * Edit dialog for the slider text. The field opens with the stored text; OK trims the text, saves
 * it and closes, and Cancel closes without writing anything.
 */
package com.lorreZo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.jalvodex.phone.lock.R;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.PreferencesUtils;

/**
 * Edits the text shown on the lock's slider (KEY_TEXT_SLIDE). Saving it empty stores null, so
 * the lock falls back to the hint of its open style.
 */
public class TextSlideDialog extends Dialog {

    public TextSlideDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_text_slide);
        final PreferencesUtils preferencesUtils = PreferencesUtils.getInstance(context);
        final EditText etText = findViewById(R.id.et_text_slide);
        // The stored value is null when nothing is set, which leaves the field empty.
        etText.setText(preferencesUtils.getString(Constance.Prefe.KEY_TEXT_SLIDE, null));
        findViewById(R.id.btn_text_slide_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes text of only spaces count as empty, so "  " is stored as null and
                // the lock goes back to its default hint.
                String text = etText.getText().toString().trim();
                preferencesUtils.setString(Constance.Prefe.KEY_TEXT_SLIDE, TextUtils.isEmpty(text) ? null : text);
                dismiss();
            }
        });
        findViewById(R.id.btn_text_slide_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is written here, so the stored text stays as it was.
                dismiss();
            }
        });
    }
}
