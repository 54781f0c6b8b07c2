package com.dravoza.coolprogressviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The spinner of StaticCircleProgress under the name the layouts and screens use.
 */
public class CircleWithArcProgress extends StaticCircleProgress {

    public CircleWithArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
