// Stand-in for the VectorAnalogClockView library (not served here): an analog clock face with
// twelve ticks and hour, minute and second hands showing the current time.
package com.turki.vectoranalogclockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

public class VectorAnalogClock extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VectorAnalogClock(Context context) {
        super(context);
    }

    public VectorAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VectorAnalogClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VectorAnalogClock(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The plain face: white ticks and hands with round ends.
     */
    public void initializeSimple() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        paint.setStrokeWidth(radius / 40f);
        for (int tick = 0; tick < 12; tick++)
            drawHand(canvas, cx, cy, tick * 30f, radius * 0.85f, radius);

        Calendar now = Calendar.getInstance();
        float seconds = now.get(Calendar.SECOND);
        float minutes = now.get(Calendar.MINUTE) + seconds / 60f;
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        paint.setStrokeWidth(radius / 20f);
        drawHand(canvas, cx, cy, hours * 30f, 0, radius * 0.5f);
        paint.setStrokeWidth(radius / 30f);
        drawHand(canvas, cx, cy, minutes * 6f, 0, radius * 0.75f);
        paint.setStrokeWidth(radius / 80f);
        drawHand(canvas, cx, cy, seconds * 6f, 0, radius * 0.85f);
        // Redrawn at the next full second.
        postInvalidateDelayed(1000 - now.get(Calendar.MILLISECOND));
    }

    /**
     * A line along the clock angle (degrees from twelve o'clock) between two distances from the
     * centre.
     */
    public void drawHand(Canvas canvas, float cx, float cy, float degrees, float from, float to) {
        double angle = Math.toRadians(degrees);
        float sin = (float) Math.sin(angle);
        float cos = (float) Math.cos(angle);
        canvas.drawLine(cx + from * sin, cy - from * cos, cx + to * sin, cy - to * cos, paint);
    }
}
