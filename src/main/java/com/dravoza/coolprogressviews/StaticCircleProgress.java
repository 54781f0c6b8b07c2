/*
 * Indeterminate spinner view that draws a 220-degree arc around a small central ring, turning the
 * arc by moving its start angle 10 degrees every 30 ms. The constructor reads both radii and
 * colours from XML attributes, then posts the spinner runnable. The runnable reposts itself and
 * calls invalidate, so onDraw repaints at each new angle. A single STROKE paint is shared by both
 * shapes, and onDraw resets its colour and width before each one.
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

//A Circle Progress View without any number indicator
public class StaticCircleProgress extends View{

    public Paint paint = new Paint();
    public float movingArcRadius;
    public int movingArcColor;
    public float innerCircleRadius;
    public int innerCircleColor;
    public int arcStart = 120;
    public int arcSweep = 220;
    public RectF arcBounds = new RectF();

    public StaticCircleProgress(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        //Get the Custom XMl Attributes
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs,R.styleable.StaticCircleProgress, 0, 0);
        try
        {
            // When their attributes are absent the arc radius defaults to 50 pixels and the inner
            // circle radius to 5 pixels.
            movingArcRadius = typedArray.getDimension(R.styleable.StaticCircleProgress_movingArcRadius, 50.0f);
            movingArcColor = typedArray.getColor(R.styleable.StaticCircleProgress_movinArcColor, Color.parseColor("#99009688"));
            innerCircleRadius = typedArray.getDimension(R.styleable.StaticCircleProgress_innerCircleRadius, 5.0f);
            innerCircleColor = typedArray.getColor(R.styleable.StaticCircleProgress_innerCircleColor, Color.parseColor("#009688"));
        }catch (Exception ex){ex.printStackTrace();}
        finally {
            typedArray.recycle();
        }

        post(spinner);
    }

    public Runnable spinner = new Runnable() {
        @Override
        public void run() {

           // From 120 the angle climbs 130, 140 … 360, 370 and then resets to 0; drawArc treats
           // angles past 360 as wrapping around the circle.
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

        paint.setColor(movingArcColor);
        paint.setStrokeWidth(7);

        //The bounds of the arc, using the width of the custom view we are drawing
        arcBounds.set((getWidth()/2)- movingArcRadius,(getHeight()/2)- movingArcRadius, (getWidth()/2)+ movingArcRadius, (getHeight()/2)+ movingArcRadius);
        // The arc is drawn first, so the inner circle paints over it wherever they overlap.
        canvas.drawArc(arcBounds,arcStart,arcSweep,false,paint);

        paint.setColor(innerCircleColor);
        paint.setStrokeWidth(12);
        // With STROKE style the circle is a ring whose 12-pixel stroke is centred on the radius.
        // With the default radius of 5 it covers from the centre out to 11 pixels and looks like a
        // solid dot.
        canvas.drawCircle(getWidth()/2,getHeight()/2, innerCircleRadius ,paint);
    }
}
