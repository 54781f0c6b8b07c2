/*
 * A twelve-key keypad inflated into this layout. Slots 0–9 hold the digit keys, 10 holds clear and
 * 11 holds backward. Each key's click goes to a NumberClickListener built from this view and the
 * slot index. OnNumberInputViewListener declares the number, clear and backward callbacks for
 * whoever registers through setListener.
 */
package com.lorreZo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalvodex.phone.lock.R;

import unnamed.NumberClickListener;

public class BorderNumberInputView extends LinearLayout {
    public View[] numberViews;
    /**
     * Stays null until setListener is called.
     */
    public OnNumberInputViewListener mListener;
    public Context context;

    public BorderNumberInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.border_number_input_view, this, true);
        // Each key's array position is the value it stands for: its digit for 0–9, 10 for clear
        // and 11 for backward.
        numberViews = new View[12];
        numberViews[0] = view.findViewById(R.id.zero);
        numberViews[1] = view.findViewById(R.id.one);
        numberViews[2] = view.findViewById(R.id.two);
        numberViews[3] = view.findViewById(R.id.three);
        numberViews[4] = view.findViewById(R.id.four);
        numberViews[5] = view.findViewById(R.id.five);
        numberViews[6] = view.findViewById(R.id.six);
        numberViews[7] = view.findViewById(R.id.seven);
        numberViews[8] = view.findViewById(R.id.eight);
        numberViews[9] = view.findViewById(R.id.nine);
        numberViews[10] = view.findViewById(R.id.clear);
        numberViews[11] = view.findViewById(R.id.backward);
        for (int i = 0; i < numberViews.length; i++) {
            // The slot index is the only thing that tells the shared listener class which key was
            // pressed.
            numberViews[i].setOnClickListener(new NumberClickListener(this, i));
        }
    }

    public void setListener(OnNumberInputViewListener listener) {
        mListener = listener;
    }

    public interface OnNumberInputViewListener {

        void onBackwardClick(BorderNumberInputView view);

        void onClearClick(BorderNumberInputView view);

        void onNumberClick(BorderNumberInputView view, int number);
    }

}
