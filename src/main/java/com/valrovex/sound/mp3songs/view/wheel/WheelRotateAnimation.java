/*
 * Rotation animation whose pivot values are pixel offsets from the animated object's top-left
 * corner, whatever pivot types a caller passes. The XML constructor keeps the parent's attribute
 * handling, and cancel writes a log entry before cancelling.
 */
package com.valrovex.sound.mp3songs.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.RotateAnimation;

public class WheelRotateAnimation extends RotateAnimation {
    // The pivot types passed in are ignored; pivots are always absolute
    public WheelRotateAnimation(float fromDegrees, float toDegrees,
    		int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromDegrees, toDegrees, ABSOLUTE, pivotXValue, ABSOLUTE, pivotYValue);
    }

    public WheelRotateAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
    @Override
	public void cancel() {
    	Log.e("Cancel ", "Cacel ");
		super.cancel();
	}
}
