// Stand-in for the Material Components library (not served here): only the member unnamed/WindowTransitionCallback calls.
package com.google.android.material.transition.platform;

import android.view.Window;

public class MaterialContainerTransformSharedElementCallback {
    public static void a(Window window) {
    }
}
