// Stand-in for the DropAnimationView library (not served here): drops falling down the view,
// drawn as small translucent white circles.
package com.waynell.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class DropAnimationView extends View {
    public static final int DROPS = 20;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();
    // Per drop: x and y as fractions of the view, and speed in view heights per second.
    public final float[] x = new float[DROPS];
    public final float[] y = new float[DROPS];
    public final float[] speed = new float[DROPS];
    public boolean running;
    public long lastFrame;

    public DropAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        paint.setColor(0x66FFFFFF);
        for (int i = 0; i < DROPS; i++) {
            x[i] = random.nextFloat();
            y[i] = random.nextFloat();
            speed[i] = 0.1f + random.nextFloat() * 0.3f;
        }
        lastFrame = SystemClock.uptimeMillis();
        running = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running)
            return;
        long now = SystemClock.uptimeMillis();
        float seconds = (now - lastFrame) / 1000f;
        lastFrame = now;
        float size = getResources().getDisplayMetrics().density * 4;
        for (int i = 0; i < DROPS; i++) {
            y[i] += speed[i] * seconds;
            // A drop that left the bottom starts again above the top at a new place.
            if (y[i] > 1f) {
                y[i] = 0f;
                x[i] = random.nextFloat();
            }
            canvas.drawCircle(x[i] * getWidth(), y[i] * getHeight(), size, paint);
        }
        postInvalidateOnAnimation();
    }
}
