package com.valrovex.sound.mp3songs.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.RotateAnimation;

public class Wheel$rotateAnimation extends RotateAnimation {
    // The pivot types passed in are ignored; pivots are always absolute
    public Wheel$rotateAnimation(float fromDegrees, float toDegrees,
    		int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromDegrees, toDegrees, ABSOLUTE, pivotXValue, ABSOLUTE, pivotYValue);
    }

    public Wheel$rotateAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
    @Override
	public void cancel() {
    	Log.e("Cancel ", "Cacel ");
		super.cancel();
	}
}
