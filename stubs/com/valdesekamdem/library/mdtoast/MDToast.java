// Stand-in for the MDToast library (not served here): a Toast whose type gives its colour.
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public class MDToast extends Toast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_WARNING = 2;
    public static final int TYPE_ERROR = 3;

    public MDToast(Context context) {
        super(context);
    }

    public static MDToast makeText(Context context, String message, int duration, int type) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(24 * density);
        if (type == TYPE_SUCCESS)
            background.setColor(Color.parseColor("#388E3C"));
        else if (type == TYPE_WARNING)
            background.setColor(Color.parseColor("#F57C00"));
        else if (type == TYPE_ERROR)
            background.setColor(Color.parseColor("#D32F2F"));
        else
            background.setColor(Color.parseColor("#1976D2"));

        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setBackground(background);
        int padding = (int) (12 * density);
        textView.setPadding(2 * padding, padding, 2 * padding, padding);

        MDToast toast = new MDToast(context);
        toast.setView(textView);
        toast.setDuration(duration);
        return toast;
    }
}
