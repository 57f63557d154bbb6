/*
 * Checks both ways the disc widget turns: a touch drag sets its rotation offset and swaps in a new
 * spinning drawable, and the animated screen draws its disc at a growing angle as the clock runs.
 */
package com.valrovex.sound.mp3songs.view.wheel;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSystemClock;
import unnamed.RotatingDrawable;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {
	@Test
	public void aDragTurnsTheDiscByTheAngleTheFingerTravelled() {
		Wheel wheel = new Wheel(RuntimeEnvironment.getApplication());
		RotatingDrawable before = Wheel.getSpinDrawable(wheel);
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 150, 0));
		// The finger slides 100 pixels left at the same height, which must turn the disc 90
		// degrees.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 150, 0));
		assertEquals(90, wheel.rotationOffset);
		assertNotSame(before, Wheel.getSpinDrawable(wheel));
	}

	private static double drawnAngle(View view) {
		float[] values = new float[9];
		view.draw(new Canvas() {
			@Override
			public void concat(Matrix matrix) {
				matrix.getValues(values);
			}
		});
		// atan2 of y-skew over x-scale gives the rotation; a quarter turn gives skew 1 and scale
		// 0, so 90 degrees.
		return Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
	}

	@Test
	public void theAnimatedDiscIsDrawnTurnedFurtherLater() {
		View disc = ((ViewGroup) Robolectric.setupActivity(AnimateDrawables.class).findViewById(android.R.id.content)).getChildAt(0);
		double first = drawnAngle(disc);
		// Two seconds of fake clock must add more than five degrees.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		assertTrue(drawnAngle(disc) > first + 5);
	}
}
