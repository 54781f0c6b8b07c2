/*
 * Shows the analog clock screen: creating the activity only inflates its layout and holds no
 * further state or logic.
 */
package com.lorreZo.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jalvodex.phone.lock.R;

public class ActivityAnalogClock extends Activity {
	// called when activity is first created
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.activity_analog_clock);
	}
}
