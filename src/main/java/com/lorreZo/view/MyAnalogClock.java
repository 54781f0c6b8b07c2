/*
 * Wraps VectorAnalogClock so that every constructor calls the library's initializeSimple right
 * after the superclass constructor, giving the same setup whether the clock is built in code or
 * inflated from XML.
 */
package com.lorreZo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.turki.vectoranalogclockview.VectorAnalogClock;

public class MyAnalogClock extends VectorAnalogClock {
		
		public MyAnalogClock(Context context) {
			super(context);
			initializeSimple();
		}
		
		public MyAnalogClock(Context context, AttributeSet attrs) {
			super(context, attrs);
			initializeSimple();
		}
		
		public MyAnalogClock(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			initializeSimple();
		}
		
		@SuppressLint("NewApi")
		public MyAnalogClock(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
			super(context, attrs, defStyleAttr, defStyleRes);
			initializeSimple();
		}
	}
