/*
 * Indeterminate spinner view that draws a fixed 150-degree arc and turns it by moving the start
 * angle 10 degrees every 30 ms. The constructor reads the radius and colour from XML attributes,
 * then posts the spinner runnable. The runnable reposts itself and calls invalidate, so onDraw
 * repaints at each new angle.
 */
package com.dravoza.coolprogressviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

//A simple Arc Progress View without any number indicator
public class SimpleArcProgress extends View{

    public Paint paint = new Paint();
    public float arcRadius;
    public int arcColor;
    public int arcStart = 120;
    public RectF arcBounds = new RectF();
    public int sweepAngle = 150;

    public SimpleArcProgress(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        //Get the Custom XMl Attributes
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs,R.styleable.SimpleArcProgress, 0, 0);
        try
        {
            // When the attribute is absent the radius defaults to 50 pixels.
            arcRadius = typedArray.getDimension(R.styleable.SimpleArcProgress_arcRadius, 50.0f);
            arcColor = typedArray.getColor(R.styleable.SimpleArcProgress_colorofArc, Color.parseColor("#009688"));
        }catch (Exception ex){ex.printStackTrace();}
        finally {
            typedArray.recycle();
        }

        post(spinner);
    }

    public Runnable spinner = new Runnable() {
        @Override
        public void run() {

            // From 120 the angle climbs 130, 140 … 360, 370 and then resets to 0; drawArc measures
            // angles clockwise from the 3 o'clock direction.
            if (arcStart <=360)
                arcStart += 10;
            else arcStart = 0;
            invalidate();
            postDelayed(this, 30);
        }
    };

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        paint.setColor(arcColor);
        paint.setStrokeWidth(7);

        //The bounds of the arc, using the width of the custom view we are drawing
        arcBounds.set((getWidth()/2)-arcRadius,(getHeight()/2)-arcRadius, (getWidth()/2)+arcRadius, (getHeight()/2)+arcRadius);
        // The arc sits in a 2×arcRadius square centred in the view. With useCenter false only the
        // curved stroke is drawn, 7 pixels wide and centred on that circle.
        canvas.drawArc(arcBounds,arcStart,sweepAngle,false,paint);

    }
}
