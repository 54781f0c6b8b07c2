/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur and returns a new mutable bitmap
 * holding the result; the source bitmap is only read.
 */
package com.RenviVik.paybala.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class Blur {
    @SuppressLint("NewApi")
    public static Bitmap fastblur( Context context,  Bitmap bitmap,  int radius) {
         RenderScript renderScript = RenderScript.create(context);
         // The U8_4 element means four 8-bit channels per pixel, matching ARGB_8888 bitmaps.
         ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
         // The copy has the source's config and is mutable, so output.copyTo can write the blurred
         // pixels into it.
         Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
         Allocation input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
         Allocation output = Allocation.createTyped(renderScript, input.getType());
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; any other value makes setRadius
        // throw.
        blurScript.setRadius((float) radius);
        blurScript.setInput(input);
        blurScript.forEach(output);
        output.copyTo(copy);
        // The native RenderScript objects are released once the result is copied out.
        input.destroy();
        output.destroy();
        blurScript.destroy();
        renderScript.destroy();
        return copy;
    }
}
