/*
 * Image view that rescales its image matrix each time its frame is set, so that the drawable's
 * intrinsic width fills the view width at the same aspect ratio, anchored at the top-left.
 */
package com.valrovex.sound.mp3songs.view.wheel;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {
  public CustomImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  public CustomImageView(Context context) {
	    super(context);
	  }

  @Override
  protected boolean setFrame(int l, int t, int r, int b) {
    Matrix matrix = getImageMatrix();
    // getWidth() is read before super.setFrame applies the new bounds, so the scale uses the
    // previous width. For example, a width of 400 and an intrinsic width of 200 give a factor of
    // 2. A drawable must be set when this runs.
    float scaleFactor = getWidth() / (float)getDrawable().getIntrinsicWidth();
    matrix.setScale(scaleFactor, scaleFactor, 0, 0);
    setImageMatrix(matrix);
    return super.setFrame(l, t, r, b);
  }
}
