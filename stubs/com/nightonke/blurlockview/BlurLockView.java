// Stand-in for the BlurLockView library (not served here): a PIN keypad (digits 0-9, a Delete
// button on the left and a Cancel button on the right) that checks the typed PIN against the
// correct one.
package com.nightonke.blurlockview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class BlurLockView extends LinearLayout implements View.OnClickListener {
    public String correctPassword = "";
    public final StringBuilder typed = new StringBuilder();
    public final ArrayList<TextView> texts = new ArrayList<>();
    public final ArrayList<TextView> digitButtons = new ArrayList<>();
    public TextView dots;
    public TextView leftButton;
    public TextView rightButton;
    public int textColor = Color.WHITE;
    public OnPasswordInputListener passwordInputListener;
    public OnRightButtonClickListener rightButtonClickListener;

    public BlurLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        build();
    }

    /**
     * Title, PIN dots, then rows 1-2-3, 4-5-6, 7-8-9 and Delete-0-Cancel.
     */
    public final void build() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addText(this, "Enter Passcode", 22);
        dots = addText(this, "", 22);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "Delete", "0", "Cancel"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                row.setGravity(Gravity.CENTER);
                addView(row);
            }
            TextView key = addText(row, keys[i], keys[i].length() == 1 ? 32 : 16);
            int size = dp(76);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(dp(10), dp(8), dp(10), dp(8));
            key.setLayoutParams(params);
            key.setOnClickListener(this);
            if (i == 9)
                leftButton = key;
            else if (i == 11)
                rightButton = key;
            else
                digitButtons.add(key);
        }
        setTextColor(textColor);
    }

    public final TextView addText(LinearLayout parent, String text, int sp) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        parent.addView(textView);
        texts.add(textView);
        return textView;
    }

    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setCorrectPassword(String correctPassword) {
        this.correctPassword = correctPassword;
        typed.setLength(0);
        showDots();
    }

    public void setOnPasswordInputListener(OnPasswordInputListener listener) {
        passwordInputListener = listener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        rightButtonClickListener = listener;
    }

    public void setTypeface(Typeface typeface) {
        for (TextView text : texts)
            text.setTypeface(typeface);
    }

    /**
     * Colours the texts and the rings of the digit buttons.
     */
    public void setTextColor(int color) {
        textColor = color;
        for (TextView text : texts)
            text.setTextColor(color);
        for (TextView key : digitButtons) {
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setStroke(dp(1), color);
            key.setBackground(ring);
        }
    }

    /**
     * One filled dot per typed digit, one hollow dot per digit still to type.
     */
    public final void showDots() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < correctPassword.length(); i++)
            text.append(i < typed.length() ? "\u25CF " : "\u25CB ");
        dots.setText(text.toString().trim());
    }

    @Override
    public void onClick(View view) {
        if (view == rightButton) {
            typed.setLength(0);
            showDots();
            if (rightButtonClickListener != null)
                rightButtonClickListener.onClick();
        } else if (view == leftButton) {
            if (typed.length() > 0)
                typed.setLength(typed.length() - 1);
            showDots();
        } else {
            typed.append(((TextView) view).getText());
            showDots();
            if (passwordInputListener != null)
                passwordInputListener.input(typed.toString());
            // A full-length entry is checked, reported and cleared.
            if (typed.length() >= correctPassword.length()) {
                String inputPassword = typed.toString();
                if (passwordInputListener != null) {
                    if (inputPassword.equals(correctPassword))
                        passwordInputListener.correct(inputPassword);
                    else
                        passwordInputListener.incorrect(inputPassword);
                }
                typed.setLength(0);
                showDots();
            }
        }
    }

    public interface OnPasswordInputListener {
        void correct(String inputPassword);

        void incorrect(String inputPassword);

        void input(String inputPassword);
    }

    public interface OnRightButtonClickListener {
        void onClick();
    }
}
