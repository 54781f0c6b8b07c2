/*
 * Clock widget that inflates its own hour, minute, second, date and month text views and redraws
 * them once a second. The three- and four-argument constructors run init, which builds a calendar,
 * reads colour and second visibility from XML, takes the 24-hour choice from saved preferences,
 * draws the time once and starts the repeating tick. The setters restyle the views or change the
 * hour format, which the next tick picks up.
 */
package com.lorreZo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvodex.phone.lock.R;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.PreferencesUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class ViewOClock extends LinearLayout {
    public TextView txt_hour, txt_minute, txt_day, txt_month, txt_second;
    public Context context;
    public Calendar calendar;

    public static final int format24Hour = com.jalvodex.phone.lock.R.attr.custom_linearProgress;

    public static final int showSecond = com.jalvodex.phone.lock.R.attr.minScaleColor;

    /**
     * init reads this array by position: index 0 is the text colour and index 2 is whether seconds
     * show.
     */
    public static final int[] TextClock = new int[]{
            R.attr.color, com.jalvodex.phone.lock.R.attr.format24Hour, com.jalvodex.phone.lock.R.attr.showSecond
    };

    /**
     * setTime reads this on every tick, so a change made through setFormatTime shows within about
     * a second.
     */
    public boolean use24Hour;

    public ViewOClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    public ViewOClock(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init(context, attrs, defStyleAttr);
    }

    public ViewOClock(Context context) {
        super(context);
        this.context = context;

    }

    public ViewOClock(Context context, AttributeSet attrs) {
        // Passes defStyle 0, so only the XML attributes and the theme supply the colour and the
        // seconds setting.
        this(context, attrs, 0);
        this.context = context;
    }

    public void setAlphaFont(float v) {
        txt_hour.setAlpha(v);
        txt_minute.setAlpha(v);
        txt_day.setAlpha(v);
        txt_month.setAlpha(v);
        txt_second.setAlpha(v);
        invalidate();
    }

    /**
     * Only stores the flag; invalidate does not rewrite the hour text, which changes on the next
     * setTime call.
     */
    public void setFormatTime(boolean format24Hours) {
        use24Hour = format24Hours;
        invalidate();
    }

    public void setColor(int color) {
        // If init has not run, the views are null, and the NullPointerException is caught and
        // printed rather than thrown.
        try {
            txt_hour.setTextColor(color);
            txt_minute.setTextColor(color);
            txt_day.setTextColor(color);
            txt_month.setTextColor(color);
            txt_second.setTextColor(color);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hour and minute get the same typeface; the seconds view keeps its current font.
     */
    public void setFontsTextHour(String fonts) {
        txt_hour.setTypeface(ManagerUtils.getTypeFonts(context, fonts));
        txt_minute.setTypeface(ManagerUtils.getTypeFonts(context, fonts));
    }

    public void setFontsBody(String fonts) {
        txt_day.setTypeface(ManagerUtils.getTypeFonts(context, fonts));
        txt_month.setTypeface(ManagerUtils.getTypeFonts(context, fonts));
    }

    @SuppressLint("WrongConstant")
    public final void init(Context context, AttributeSet attrs, int defStyle) {
        // Uses the device's default zone, and falls back to Calendar.getInstance if no ID comes
        // back.
        String tz = TimeZone.getDefault().getID();
        if (tz != null) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone(tz));
        } else {
            calendar = Calendar.getInstance();
        }
        TypedArray a = context.obtainStyledAttributes(
                attrs, TextClock, defStyle, 0);
        LayoutInflater.from(context).inflate(com.jalvodex.phone.lock.R.layout.view_oclock, this);
        txt_hour = findViewById(com.jalvodex.phone.lock.R.id.txt_hour);
        txt_minute = findViewById(com.jalvodex.phone.lock.R.id.txt_minute);
        txt_day = findViewById(com.jalvodex.phone.lock.R.id.txt_day);
        txt_month = findViewById(com.jalvodex.phone.lock.R.id.txt_month);
        txt_second = findViewById(com.jalvodex.phone.lock.R.id.txt_second);

        try {
            final int color = a.getColor(0, Color.BLACK);
            // The hour format defaults to 12-hour when no preference is saved.
            use24Hour = PreferencesUtils.getInstance(context).getBoolean(Constance.Prefe.HOUR_FORMAT, false);
            // Seconds show unless the attribute at index 2 is set to false.
            boolean showsecond = a.getBoolean(2, true);
            a.recycle();
            setColor(color);
            if (showsecond == false) {
                txt_second.setVisibility(GONE);
            }

            // Fills the views at once, so they are not blank before the first one-second tick.
            setTime();
            // The first tick uses a Handler bound to the constructing thread, which needs a
            // Looper. Later ticks are posted through the view, which holds them while it is
            // detached and runs them once it is attached again.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTime();
                    postDelayed(this, 1000);
                }
            }, 1000);
        } catch (Throwable th) {
            a.recycle();
            throw th;
        }
    }

    public void setTime() {
        // Sets the calendar to the current moment, so every field below reads the same instant.
        calendar.setTimeInMillis(System.currentTimeMillis());
        // 10 is Calendar.HOUR, the 12-hour field running from 0 to 11, whose 0 shows as 12. At
        // 13:05 this gives "01:", or "13:" in 24-hour mode; at noon it gives "12:".
        int hourField = Calendar.HOUR;
        if (use24Hour) hourField = Calendar.HOUR_OF_DAY;
        String hourStr = String.valueOf(!use24Hour && calendar.get(hourField) == 0 ? 12 : calendar.get(hourField));
        // Pads single-digit hours, so 9 becomes "09".
        if (hourStr.length() == 1) {
            hourStr = "0" + hourStr;
        }
        txt_hour.setText(hourStr + ":");
        txt_minute.setText(String.valueOf(DateFormat.format("mm", calendar)));
        // Seconds are not padded, so 7 seconds shows as "7".
        txt_second.setText(String.valueOf(calendar.get(Calendar.SECOND)));
        // Gives a short weekday and the day of the month, e.g. "Mon, 5" in an English locale; the
        // month line below gives e.g. "Jan".
        txt_day.setText(DateFormat.format("EEE", calendar) + ", " + String.valueOf(calendar.get(Calendar.DATE)));
        txt_month.setText(String.valueOf(DateFormat.format("MMM", calendar)));
    }
}
