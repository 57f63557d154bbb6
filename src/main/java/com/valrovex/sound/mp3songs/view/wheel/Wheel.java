package com.valrovex.sound.mp3songs.view.wheel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.valrovex.sound.mp3songs.R;

import unnamed.RotatingDrawable;
import unnamed.WheelSpinListener;
import unnamed.WheelGestureListener;

public class Wheel extends ImageView {

    public int rotationOffset = 0;
    public int lastAngle = 0;
    private int sliceCount = 8;
    public int sliceAngle = 360 / sliceCount;
    private int discSize = 200;
    public float startAngle = 0;
    public float endAngle = 360;
    public int duration = 16000 ;
    

    private Drawable discDrawable;
    private Bitmap discBitmap;
    private GestureDetector gestureDetector;
    public WheelRotateAnimation animation;

    private Context context;

    private RotatingDrawable spinDrawable;

    public Wheel(Context context) {
        super(context);
        this.context = context;
        buildDisc(context);
    }

    public Wheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        buildDisc(context);
    }
    
    public static int computeAngle(Wheel w, float x, float y) {
        // Calculate the angle
        int px = (int) x - w.discBitmap.getWidth() / 2;
        int py = (int) y - w.discBitmap.getHeight() / 2;
        double angle = Math.atan2(py, px) * 180 / Math.PI;
        int scaledAngle = 0;

        if (angle < 0 && angle < -90) {
//          */--  -180 to -91 :: 270 to 359       ||
            scaledAngle = (int) (180 + angle) + 270;
        } else if (angle < 0 && angle > -90) {
//          */--  -90 to -1   :: 0 to 89           ||
            scaledAngle = (int) (90 + angle);
        } else if (angle > 0) {
//          */--  0 to 180   :: 90 to 270         ||
            scaledAngle = (int) angle + 90;
        } else {
//          	*/--  -90 and 0   :: 0 and 90
            scaledAngle = angle == 0 ? 90 : 0;
        }

        return scaledAngle;
    }
    
    /**
     * Gets the gesture detector object associated with this wheel.
     *
     * @return the android's GestureDetector for this wheel.
     */
    public static GestureDetector getGestureDetector(Wheel w) {
        return w.gestureDetector;
    }
    
    /**
     * Rotates the wheel.
     *
     * @param _startAngle the starting angle (in degrees)
     * @param _endAngle   the ending angle (in degrees).
     * @param _duration   the duration of the animation (in milliseconds).
     * @see            #startRotation(float, float, int)
     */
    public static void rotateWheel(Wheel w, float _startAngle, float _endAngle, int _duration) {
    	w.startRotation(_startAngle, _endAngle, _duration);
    }
    
    /**
     * Returns the drawable wheel associated with this ImageView for rotation.
     *
     * @return the RotatingDrawable of this wheel
     */
    public static RotatingDrawable getSpinDrawable(Wheel w) {
        return w.spinDrawable;
    }

    /**
     * Constructs a spinning disc.
     *
     * @param _startAngle the first angle that this disc will be.
     * @param _endAngle   the last angle that this disc will be.
     * @param _duration   the duration of one rotation cycle
     */
    public void startRotation(float _startAngle, float _endAngle, int _duration) {

        animation = new WheelRotateAnimation(_startAngle, _endAngle,
                Animation.ABSOLUTE, discBitmap.getWidth() / 2,
                Animation.ABSOLUTE, discBitmap.getHeight() / 2);

        animation.setDuration(_duration);
        animation.setRepeatCount(Animation.INFINITE);
        animation.initialize(0, 0, discBitmap.getWidth(), discBitmap.getHeight());

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        spinDrawable = new RotatingDrawable(discDrawable, animation);
        
    }

    public void setParam(int size, float _startAngle, float _endAngle,
            int _duration) {
        this.discSize = size;
        this.startAngle = _startAngle;
        this.endAngle = _endAngle;
        this.duration = _duration;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (drawable == null) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        if (null == bitmap) {
            return;
        }
        // ///////////////Draw////////////////
        spinDrawable.draw(canvas);
        invalidate();
    }
    
    @Override public void setImageBitmap(Bitmap bm) {
    	super.setImageBitmap(bm);
    	buildDisc(context);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Builds the circle
    //////////////////////////////////////////////////////////////////////////////
	private static final int MARKER_COLOR = Color.parseColor("#BAB399");

    private void buildDisc(Context context) {
        Drawable drawable = getDrawable();

        Bitmap tempBitmap;

        if (drawable == null) {
            tempBitmap = BitmapFactory.decodeResource(context
                    .getResources(), R.drawable.default_disc);
        } else {
            tempBitmap = ((BitmapDrawable) drawable).getBitmap();
        }

        int discSize = this.discSize;

        if (getWidth() > 0) {
            discSize = getWidth();
        }

        if ((tempBitmap.getWidth() != discSize)
                || (tempBitmap.getHeight() != discSize)) {
            tempBitmap = Bitmap.createScaledBitmap(tempBitmap, discSize, discSize, false);
        }

        // The Bitmap must be at least as large as the drawable to draw on it
        Bitmap output = Bitmap.createBitmap(tempBitmap.getWidth(),
                tempBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect _rect = new Rect(0, 0, tempBitmap.getWidth(),
                tempBitmap.getHeight());

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawARGB(0, 0, 0, 0);

        // the anti-aliased circle will be slightly bigger than the src image
		// and needs extra space - else the antialiased border will be rendered 
		// in black on a black background 0.1 and 0.7 seem to be optimal.
		// alpha should be 255
		paint.setColor(MARKER_COLOR);
        canvas.drawCircle((tempBitmap.getWidth() / 2) + 0.7f,
                (tempBitmap.getHeight() / 2) + 0.7f,
                (tempBitmap.getWidth() / 2) + 0.1f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(tempBitmap, _rect, _rect, paint);

        discBitmap = output;

        // create the circle drawable
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        new WheelSpinListener(this);

        discDrawable = new BitmapDrawable(context.getResources(), discBitmap);
        discDrawable.setBounds(0, 0, discBitmap.getWidth(), discBitmap
                .getHeight());
        this.startRotation(startAngle, endAngle, duration);
    }
    
    /**
     * @param context the context to set
     */
    public void setContext(Context context) {
        this.context = context;
    }

}
