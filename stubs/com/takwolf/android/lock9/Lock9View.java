// Stand-in for the Lock9View library (not served here): a 3x3 grid of nodes numbered 1 to 9 row by
// row; a touch path connects them and reports the nodes as it goes and when the finger lifts.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class Lock9View extends View {
    public Drawable nodeOn;
    public Drawable nodeOff;
    public int lineColor = Color.WHITE;
    public int errorColor = Color.RED;
    public boolean error;
    public final ArrayList<Integer> connected = new ArrayList<>();
    public float touchX;
    public float touchY;
    public boolean touching;
    public GestureCallback gestureCallback;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Lock9View(Context context, AttributeSet attrs) {
        // The attributes are passed only to View and never read, so node images and line colour
        // come only from the setters here, unlike the Lock9View library, which takes its node
        // images and line colour from layout attributes.
        super(context, attrs);
    }

    public void setNodeOn(Drawable nodeOn) {
        this.nodeOn = nodeOn;
        invalidate();
    }

    public void setNodeOff(Drawable nodeOff) {
        this.nodeOff = nodeOff;
        invalidate();
    }

    public void initColor(int lineColor, int errorColor) {
        this.lineColor = lineColor;
        this.errorColor = errorColor;
        invalidate();
    }

    public void setLineColor(String color) {
        lineColor = Color.parseColor(color);
        invalidate();
    }

    /**
     * Shows the current path in the error colour until cleanPattern.
     */
    public void setLineColorEror() {
        error = true;
        invalidate();
    }

    public void cleanPattern() {
        connected.clear();
        error = false;
        touching = false;
        invalidate();
    }

    public void setGestureCallback(GestureCallback gestureCallback) {
        this.gestureCallback = gestureCallback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    public float cell() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    public float centerX(int number) {
        return ((number - 1) % 3 + 0.5f) * cell();
    }

    public float centerY(int number) {
        return ((number - 1) / 3 + 0.5f) * cell();
    }

    /**
     * The node (1-9) whose circle holds the point, or 0.
     */
    public int nodeAt(float x, float y) {
        float radius = cell() * 0.35f;
        for (int number = 1; number <= 9; number++) {
            if (Math.hypot(x - centerX(number), y - centerY(number)) <= radius)
                return number;
        }
        return 0;
    }

    public int[] numbers() {
        int[] numbers = new int[connected.size()];
        for (int i = 0; i < numbers.length; i++)
            numbers[i] = connected.get(i);
        return numbers;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cleanPattern();
                touching = true;
                // Keeps a surrounding pager from taking the drawing over as a swipe.
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                // Falls through: the finger may already be on a node.
            case MotionEvent.ACTION_MOVE:
                int number = nodeAt(touchX, touchY);
                if (number != 0 && !connected.contains(number)) {
                    connected.add(number);
                    if (gestureCallback != null)
                        gestureCallback.onNodeConnected(numbers());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (!connected.isEmpty() && gestureCallback != null)
                    gestureCallback.onGestureFinished(numbers());
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(cell / 25f);
        paint.setColor(error ? errorColor : lineColor);
        for (int i = 1; i < connected.size(); i++)
            canvas.drawLine(centerX(connected.get(i - 1)), centerY(connected.get(i - 1)),
                    centerX(connected.get(i)), centerY(connected.get(i)), paint);
        if (touching && !connected.isEmpty()) {
            int last = connected.get(connected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
        float half = cell * 0.25f;
        for (int number = 1; number <= 9; number++) {
            boolean on = connected.contains(number);
            Drawable node = on ? nodeOn : nodeOff;
            float x = centerX(number);
            float y = centerY(number);
            if (node != null) {
                node.setBounds((int) (x - half), (int) (y - half), (int) (x + half), (int) (y + half));
                node.draw(canvas);
            } else {
                // Without node images: a ring, filled once connected.
                paint.setColor(on && error ? errorColor : lineColor);
                paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
                canvas.drawCircle(x, y, half * 0.5f, paint);
            }
        }
    }

    public interface GestureCallback {
        void onNodeConnected(int[] numbers);

        void onGestureFinished(int[] numbers);
    }
}
