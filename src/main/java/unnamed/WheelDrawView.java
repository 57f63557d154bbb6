/*
 * Calling invalidate from onDraw requests another frame after each one, so the disc keeps being
 * redrawn while the view is shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.valrovex.sound.mp3songs.view.wheel.Wheel;

// Draws a Wheel's default disc, turning, every frame
public final class WheelDrawView extends View
{
	private final Wheel wheel;

	public WheelDrawView(Context context)
	{
		super(context);
		wheel = new Wheel(context);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		Wheel.getSpinDrawable(wheel).draw(canvas);
		invalidate();
	}
}
