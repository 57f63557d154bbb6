/*
 * Shows the about screen and passes taps on its action view to AppInfoActionListener, which gets
 * this activity.
 */
package com.valrovex.sound.mp3songs;

import android.app.Activity;
import android.os.Bundle;

import unnamed.AppInfoActionListener;

public class AppInformationActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_info);
		findViewById(R.id.info_action).setOnClickListener(new AppInfoActionListener(this));
	}
}
