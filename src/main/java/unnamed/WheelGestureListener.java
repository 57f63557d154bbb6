/*
 * Stores the angle at the touch-down point in the wheel's lastAngle, which WheelSpinListener
 * measures later moves from; returning true keeps the detector receiving the rest of the gesture.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valrovex.sound.mp3songs.view.wheel.Wheel;

public final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener
{
	private final Wheel wheel;

	public WheelGestureListener(Wheel wheel)
	{
		this.wheel = wheel;
	}

	// Notes where the finger grabs the disc
	@Override
	public boolean onDown(MotionEvent e)
	{
		wheel.lastAngle = Wheel.computeAngle(wheel, e.getX(), e.getY());
		return true;
	}
}
