/*
 * Draws an analog clock whose time is worked out again on each draw rather than stored as it
 * ticks. setTime records a wall-clock time together with the elapsed-realtime moment it was set,
 * and onDraw adds the whole seconds passed since then. start() posts a runnable that invalidates
 * the view and reposts itself each second, so the clock repaints until the view detaches. Each
 * colour setter stores its colour and invalidates, so the next draw uses it.
 */
package com.lorreZo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Analog clock drawn on a canvas: a filled dial with a border, 60 scale marks, the numbers 1 to
 * 12 and the hour, minute and second hands. setTime seeds the time and start() moves it on every
 * second, counted from the moment of setTime. The default colours are the ones LockFirstView falls
 * back to.
 */
public class TimeView extends View {
    public Paint paint;
    public int hour;
    public int minute;
    public int second;
    /**
     * Elapsed-realtime stamp from setTime; onDraw measures the time passed from it, so the clock
     * keeps running through deep sleep.
     */
    public long setAt;
    public int textColor = Color.RED;
    public int secondPointerColor = Color.RED;
    public int minScaleColor = Color.BLACK;
    public int hourPointerColor = Color.BLACK;
    public int circleBackground = Color.TRANSPARENT;
    public int borderColor = Color.parseColor("#cccccc");
    public int colorScale = Color.BLACK;

    /**
     * Reposting itself keeps one chain alive after a single post, until removeCallbacks cancels
     * it.
     */
    public Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidate();
            postDelayed(this, 1000);
        }
    };

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * hour 0-23, minute and second 0-59.
     */
    public void setTime(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        setAt = SystemClock.elapsedRealtime();
        invalidate();
    }

    public void start() {
        // Removing first keeps repeated start() calls from stacking several chains that would each
        // repaint every second.
        removeCallbacks(tick);
        postDelayed(tick, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the self-reposting tick so it stops once the view leaves its window.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSecondPointerColor(int color) {
        secondPointerColor = color;
        invalidate();
    }

    /**
     * The minute hand.
     */
    public void setMinScaleColor(int color) {
        minScaleColor = color;
        invalidate();
    }

    public void setHourPointerColor(int color) {
        hourPointerColor = color;
        invalidate();
    }

    public void setCircleBackground(int color) {
        circleBackground = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    /**
     * The scale marks.
     */
    public void setColorScale(int color) {
        colorScale = color;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 0.95 margin keeps the border stroke, which is centred on the radius, inside the
        // view; before layout the size is 0 and nothing is drawn.
        float radius = Math.min(cx, cy) * 0.95f;
        if (radius <= 0) return;

        // seconds of the day now, from the seeded time plus the time passed since
        long seconds = hour * 3600L + minute * 60L + second + (SystemClock.elapsedRealtime() - setAt) / 1000;
        // Example: setTime(14, 30, 15), then 10 s later seconds = 52225, giving s = 25, m = 30 +
        // 25/60 ≈ 30.42 and h = 14 % 12 + 30.42/60 ≈ 2.51. The fractions let the minute and hour
        // hands move smoothly, and elapsed milliseconds are truncated to whole seconds.
        float s = seconds % 60;
        float m = (seconds / 60) % 60 + s / 60f;
        float h = (seconds / 3600) % 12 + m / 60f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleBackground);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius * 0.03f);
        paint.setColor(borderColor);
        canvas.drawCircle(cx, cy, radius, paint);

        // Marks every 6 degrees, longer and thicker at each hour.
        paint.setColor(colorScale);
        paint.setStrokeCap(Paint.Cap.BUTT);
        for (int i = 0; i < 60; i++) {
            boolean hourMark = i % 5 == 0;
            paint.setStrokeWidth(radius * (hourMark ? 0.025f : 0.01f));
            canvas.save();
            canvas.rotate(i * 6, cx, cy);
            canvas.drawLine(cx, cy - radius * 0.92f, cx, cy - radius * (hourMark ? 0.8f : 0.86f), paint);
            canvas.restore();
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(radius * 0.16f);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative and descent positive, so half their sum lies at the glyphs' middle;
        // subtracting it centres each number vertically on its point.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        for (int n = 1; n <= 12; n++) {
            // Number n sits at n × 30 degrees clockwise from 12. The cosine is subtracted because
            // screen y grows downward, so n = 3 lands at (cx + 0.66r, cy).
            double angle = Math.toRadians(n * 30);
            canvas.drawText(String.valueOf(n), cx + (float) Math.sin(angle) * radius * 0.66f,
                    cy - (float) Math.cos(angle) * radius * 0.66f - textOffset, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The hour hand turns 30 degrees per hour; the minute and second hands turn 6 degrees per
        // unit.
        drawHand(canvas, h * 30, radius * 0.45f, radius * 0.05f, hourPointerColor);
        drawHand(canvas, m * 6, radius * 0.65f, radius * 0.035f, minScaleColor);
        drawHand(canvas, s * 6, radius * 0.8f, radius * 0.015f, secondPointerColor);
        // The centre dot takes the last colour set, the second hand's.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, radius * 0.04f, paint);
    }

    /**
     * A hand at degrees clockwise from 12, with a short tail behind the centre.
     */
    public void drawHand(Canvas canvas, float degrees, float length, float width, int color) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.save();
        canvas.rotate(degrees, cx, cy);
        // The line is drawn upright from the tail below the centre to the tip above it, then
        // turned by the canvas rotation.
        canvas.drawLine(cx, cy + length * 0.15f, cx, cy - length, paint);
        canvas.restore();
    }
}
