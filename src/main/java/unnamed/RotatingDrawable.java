/*
 * Wraps a drawable and draws it through the current frame of an Animation, so its content turns as
 * the animation advances. Alpha, color filter and opacity pass straight to the wrapped drawable.
 * It does not schedule its own redraws, so something must keep calling draw for it to move.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

public final class RotatingDrawable extends Drawable
{
	private final Drawable drawable;
	private final Animation animation;
	private final Transformation transformation = new Transformation();

	public RotatingDrawable(Drawable drawable, Animation animation)
	{
		this.drawable = drawable;
		this.animation = animation;
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Sampled at draw time, so the angle follows the clock rather than a frame count.
		animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
		// save and restore keep the rotation matrix from affecting anything drawn later on the
		// canvas.
		canvas.save();
		canvas.concat(transformation.getMatrix());
		drawable.draw(canvas);
		canvas.restore();
	}

	@Override
	public void setAlpha(int alpha)
	{
		drawable.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{
		drawable.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity()
	{
		return drawable.getOpacity();
	}
}
