// Stand-in for the Animatoo library (not served here): slide transitions between activities,
// using the framework's own slide animations.
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

public class Animatoo {

    /**
     * The new screen comes in from the right and the old one leaves to the left. Only an activity
     * has transitions; another context (a receiver's) is left alone.
     */
    public static void animateSlideLeft(Context context) {
        if (!(context instanceof Activity)) return;
        Resources system = Resources.getSystem();
        ((Activity) context).overridePendingTransition(
                system.getIdentifier("slide_in_right", "anim", "android"),
                system.getIdentifier("slide_out_left", "anim", "android"));
    }

    /**
     * The new screen comes in from the left and the old one leaves to the right.
     */
    public static void animateSlideRight(Context context) {
        if (!(context instanceof Activity)) return;
        ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
