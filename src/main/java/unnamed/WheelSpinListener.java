/*
 * Installs itself as the wheel's touch listener, passes every event to the wheel's gesture
 * detector, and on each move turns the wheel by the change in angle.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valrovex.sound.mp3songs.view.wheel.Wheel;

public final class WheelSpinListener implements View.OnTouchListener
{
	private final Wheel wheel;

	public WheelSpinListener(Wheel wheel)
	{
		this.wheel = wheel;
		wheel.setOnTouchListener(this);
	}

	// Turns the disc by the angle that the finger travelled
	@Override
	public boolean onTouch(View v, MotionEvent e)
	{
		Wheel.getGestureDetector(wheel).onTouchEvent(e);
		if (e.getAction() == MotionEvent.ACTION_MOVE)
		{
			int angle = Wheel.computeAngle(wheel, e.getX(), e.getY());
			// For example, lastAngle 30 and a new angle of 45 add 15 to the offset, and both the
			// start and the end angle shift by the offset.
			wheel.rotationOffset += angle - wheel.lastAngle;
			wheel.lastAngle = angle;
			Wheel.rotateWheel(wheel, wheel.startAngle + wheel.rotationOffset, wheel.endAngle + wheel.rotationOffset, wheel.duration);
		}
		return true;
	}
}
