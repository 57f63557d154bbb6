/*
 * Activity whose whole content is a WheelDrawView, created in onCreate and set directly with no
 * layout resource.
 */
package com.valrovex.sound.mp3songs.view.wheel;

import android.app.Activity;
import android.os.Bundle;

import unnamed.WheelDrawView;

public class AnimateDrawables extends Activity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WheelDrawView wheelDrawView = new WheelDrawView(this);
        setContentView(wheelDrawView);
    }
}
