// Stand-in for the Material Components library (not served here): only the members unnamed/IndicatorViewController calls.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public EditText editText;

    public TextInputLayout(Context context) {
        super(context);
    }

    public EditText getEditText() {
        return editText;
    }

    public void t() {
    }

    public void w(boolean animated, boolean force) {
    }

    public void D() {
    }
}
