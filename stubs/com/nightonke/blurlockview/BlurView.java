// Stand-in for the BlurLockView library (not served here): a view that shows a blurred copy of
// the view given to setBlurredView, more blurred the larger the radius.
package com.nightonke.blurlockview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class BlurView extends View {
    public View blurredView;
    public int blurRadius = 1;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Rect target = new Rect();

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
        invalidate();
    }

    public void setBlurRadius(int radius) {
        blurRadius = radius;
        invalidate();
    }

    /**
     * Draws the blurred view, as it lies under this one, into a bitmap shrunk by the radius, and
     * stretches that back over this view with filtering, which smooths it into a blur.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (blurredView == null || getWidth() == 0 || getHeight() == 0)
            return;
        int factor = blurRadius * 2 + 1;
        Bitmap small = Bitmap.createBitmap(Math.max(1, getWidth() / factor), Math.max(1, getHeight() / factor), Bitmap.Config.ARGB_8888);
        Canvas smallCanvas = new Canvas(small);
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(mine);
        blurredView.getLocationInWindow(theirs);
        smallCanvas.scale(small.getWidth() / (float) getWidth(), small.getHeight() / (float) getHeight());
        smallCanvas.translate(theirs[0] - mine[0], theirs[1] - mine[1]);
        blurredView.draw(smallCanvas);
        target.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(small, null, target, paint);
        small.recycle();
    }
}
