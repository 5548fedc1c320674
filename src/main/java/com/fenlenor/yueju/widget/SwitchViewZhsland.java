/*
 * Draws an on/off toggle as a rounded track with a sliding circular knob, and animates between
 * four state codes. A tap on a settled state moves to a transitional state and calls the listener,
 * whose default applies the final state at once through toggleSwitch(int). refreshState records
 * lastState, which calcBTranslate uses to choose the knob's path. onDraw lowers sAnim and bAnim by
 * 0.1 per frame and keeps invalidating until both reach 0. isOpened is the public value; it
 * changes when ON or OFF is reached, in toggleSwitch(boolean), and on restore from SavedState.
 */
package com.fenlenor.yueju.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class SwitchViewZhsland extends View {
    /**
     * The numeric order matters because calcBTranslate branches on state - lastState: a tap
     * finished from OFF gives +2 (2 to 4), one from ON gives -2 (3 to 1), and a direct switch
     * gives ±3.
     */
    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_OFF2 = 2;
    public static final int STATE_SWITCH_ON = 4;
    
    public static final int STATE_SWITCH_ON2 = 3;
    private final Paint paint = new Paint();
    private final Path sPath = new Path();
    private final Path bPath = new Path();
    private final RectF bRectF = new RectF();
    /**
     * With factor 2 the curve is t to the fourth power, so as a counter falls from 1 the output
     * drops fast at first and slowly near 0; for example 0.9 maps to about 0.66.
     */
    private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2.0f);
    private float sTop;
    private float sLeft;
    private float sRight;
    private float sBottom;
    private float sWidth;
    private float sHeight;
    private float sCenterX;
    private float sCenterY;
    /**
     * Scale of the white cover over the track; it always works out to 0.95, because bStrokeWidth
     * is 5% of sHeight.
     */
    private float sScale;
    private float shadowHeight;

    private float bTop;
    private float bLeft;
    private float bRight;
    private float bBottom;
    private float bWidth;
    private float bRadius;
    private float bOffset;    // 开关关时，留给ButtonView的边宽
    private float bStrokeWidth;    // ButtonView的外圈宽度

    private float bOnLeftX;    // 当前开关打开时，ButtonView的x坐标
    private float bOn2LeftX;    // 点击开关时，ButtonView先往右的坐标    相对x0的偏移量
    private float bOffLeftX;    // 当前开关关闭时，ButtonView的x坐标
    private float bOff2LeftX;    // 点击开关时，ButtonView先往左的坐标    相对x0的偏移量

    private RadialGradient shadowGradient;
    private int state = STATE_SWITCH_OFF;
    private int lastState = state;
    /**
     * Animation counters: set to 1 to start, lowered by 0.1 in each onDraw, and 0 when idle; bAnim
     * drives the knob and sAnim drives the track cover.
     */
    private float bAnim;
    private float sAnim;

    private boolean isOpened = false;

    /**
     * The default finishes a tap at once. A replacement listener takes this over, and unless it
     * calls setOpened or toggleSwitch(boolean) the view stays in OFF2 or ON2, where taps are
     * ignored.
     */
    private OnStateChangedListener listener = new OnStateChangedListener() {
        
        @Override
        public void toggleToOn(View view) {
            toggleSwitch(STATE_SWITCH_ON);
        }
        
        @Override
        public void toggleToOff(View view) {
            toggleSwitch(STATE_SWITCH_OFF);
        }
    };
    private int mHeight;
    private int mWidth;

    public SwitchViewZhsland(Context context) {
        this(context, null);
    }

    public SwitchViewZhsland(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 1 is View.LAYER_TYPE_SOFTWARE, so the view is drawn in a software layer.
        setLayerType(1, null);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int width = MeasureSpec.getSize(widthMeasureSpec);
    	// Height is always 65% of the width, whatever the height spec says; a width of 200 px
    	// gives a height of 130 px.
    	int height = (int) (width * 0.65f);
		setMeasuredDimension(width, height);
    }

	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        
        sTop = 0.0f;
        sLeft = 0.0f;
        sRight = mWidth;
        // For a 200 x 130 view, sBottom is 118.3, leaving an 11.7 px strip below the track; that
        // strip becomes shadowHeight, the shadow's downward offset.
        sBottom = mHeight * 0.91f;
        sWidth = sRight - sLeft;
        sHeight = sBottom - sTop;
        sCenterX = (sRight + sLeft) / 2.0f;
        sCenterY = (sBottom + sTop) / 2.0f;
        shadowHeight = mHeight - sBottom;

        bTop = 0.0f;
        bLeft = 0.0f;
        // The knob is a square as tall as the track, so in the example bWidth is 118.3, bRadius is
        // 56.19, bOffset is 11.24 and bStrokeWidth is 5.92.
        bRight = bBottom = sBottom;
        bWidth = bRight - bLeft;
        bRadius = (sBottom - sTop)/2.0f * 0.95f;
        bOffset = bRadius * 0.2f;	// 开关关时，留给ButtonView的边宽
        bStrokeWidth = ((sBottom - sTop)/2.0f - bRadius) * 2;	// 外圈宽度

        // The on position is the track width minus the knob width (81.7 in the example), and the
        // on2 point sits bOffset further left (70.46); both off positions are 0.
        bOnLeftX = sWidth - bWidth;
        bOn2LeftX = bOnLeftX - bOffset;
        bOffLeftX = 0;
        bOff2LeftX = 0;

        sScale = 1.0f - (bStrokeWidth / sHeight);

        // The track outline is a stadium: the left half of a circle of diameter sBottom at the
        // left end, joined to the right half of a same-size circle at the right end, then closed.
        RectF sRectF = new RectF(sLeft, sTop, sBottom, sBottom);	// 左圆
        sPath.reset();
        sPath.arcTo(sRectF, 90.0f, 180.0f);
        sRectF.left = sRight - sBottom;
        sRectF.right = sRight;		// 右圆
        sPath.arcTo(sRectF, 270, 180.0f);
        sPath.close();

        bRectF.left = bLeft;
        bRectF.right = bRight;
        // Inset vertically by half of bStrokeWidth; calcBPath reuses these top and bottom values
        // and rewrites only left and right.
        bRectF.top = bTop + bStrokeWidth/2.0f;
        bRectF.bottom = bBottom - bStrokeWidth/2.0f;

        // Fades from opaque black at the knob centre to transparent at its radius, in knob-local
        // coordinates, because onDraw translates the canvas before drawing the shadow.
        shadowGradient = new RadialGradient(bWidth/2.0f, bWidth/2.0f, bWidth/2.0f, 0xFF000000, 0x00000000, Shader.TileMode.CLAMP);
    }
    
    /**
     * Builds the knob outline with its right half-circle moved right by bOffset * percent, so 0
     * gives a circle and 1 gives a pill bOffset wider; in the example, 0.5 stretches it by about
     * 5.6 px.
     */
    private void calcBPath(float percent) {
        bPath.reset();
        bRectF.left = bLeft + bStrokeWidth/2.0f;				// 左bLeft是ButtonView在开关在左侧时的X轴坐标
        bRectF.right = bRight - bStrokeWidth/2.0f;
        bPath.arcTo(bRectF, 90.0f, 180.0f);	    // 左半圆
        bRectF.left = bLeft + bOffset*percent + bStrokeWidth/2.0f;
        bRectF.right = bRight + bOffset*percent - bStrokeWidth/2.0f;
        bPath.arcTo(bRectF, 270, 180.0f);		// 右半圆
        bPath.close();
    }

    /**
     * Returns the knob's x offset for the current transition, moving from the start point at
     * percent 1 to the end point at percent 0 as the counter falls. Example: a tap from ON with
     * the default listener leaves state 1 and lastState 3, a difference of -2, so the knob goes
     * from bOn2LeftX (70.46) to bOffLeftX (0).
     */
    private float calcBTranslate(float percent) {
        float distanceX = 0.0f;

        switch (state - lastState) {   
            case 1:
                if (state == 2) {
                    distanceX = bOff2LeftX - (bOff2LeftX - bOffLeftX) * percent;
                } else if (state == 4) {
                    distanceX = bOnLeftX - (bOnLeftX - bOn2LeftX) * percent;
                }
                break;
            case -1:
                if (state == 3) {
                    distanceX = bOn2LeftX + (bOnLeftX - bOn2LeftX) * percent;
                } else if (state == 1) {
                    distanceX = bOffLeftX + (bOff2LeftX - bOffLeftX) * percent;
                }
                break;
            case -2:
                if (state == 1) {
                    distanceX = bOffLeftX + (bOn2LeftX - bOffLeftX) * percent;
                } else if (state == 2) {
                    distanceX = bOff2LeftX + (bOnLeftX - bOff2LeftX) * percent;
                }
                break;
            case 2:
                if (state == 4) {
                    distanceX = bOnLeftX - (bOnLeftX - bOff2LeftX) * percent;
                } else if (state == 4) {
                    distanceX = bOn2LeftX - (bOn2LeftX - bOffLeftX) * percent;
                }
                break;
            // ±3 is a direct switch between ON and OFF, such as toggleSwitch(boolean) on a settled
            // switch; the knob travels the full distance between bOffLeftX and bOnLeftX.
            case -3:
                distanceX = bOffLeftX + (bOnLeftX - bOffLeftX) * percent;
                break;
            case 3:
                distanceX = bOnLeftX - (bOnLeftX - bOffLeftX) * percent;
                break;
        }
        return distanceX - bOffLeftX;
    }  
    
    @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Set again on every frame because paint.reset() at the end of onDraw clears it.
		paint.setAntiAlias(true);
        
        boolean isOn = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isOn ? 0xFF3AA978 : 0xFFE3E3E3);
        canvas.drawPath(sPath, paint);	// 绘制开关背景

        // Counters fall before drawing, so an animation started at 1 first draws at 0.9 and ends
        // after about ten frames.
        sAnim = (sAnim - 1e-1f) > 0 ? (sAnim - 1e-1f) : 0;
        bAnim = (bAnim - 1e-1f) > 0 ? (bAnim - 1e-1f) : 0;
        float dsAnim = aInterpolator.getInterpolation(sAnim);
        float dbAnim = aInterpolator.getInterpolation(bAnim);
        // While turning on, the white cover shrinks from sScale to 0 and reveals the green fill;
        // while turning off, it grows back to sScale and leaves a grey rim. At rest the scale is 0
        // when on and 0.95 when off.
        float scale = sScale * (isOn ? dsAnim : (1.0f - dsAnim));
        // The scale pivot slides between the track centre and the on-knob's centre (bOnLeftX +
        // bRadius), so the cover collapses into the knob's on position and expands back out of it.
        float centerShift = bOnLeftX + bRadius - sCenterX;
        float scaleOffset = centerShift * (isOn ? (1.0f - dsAnim) : dsAnim);
        canvas.save();
        canvas.scale(scale, scale, sCenterX + scaleOffset, sCenterY);
        paint.setColor(0xFFffffff);
        canvas.drawPath(sPath, paint);
        canvas.restore();
        
        canvas.save();
        // The first pass draws the shadow: the knob is shifted by its transition offset and moved
        // down by shadowHeight, then filled with the radial shader, which replaces the green
        // colour.
        canvas.translate(calcBTranslate(dbAnim), shadowHeight);
        boolean isState2 = state == STATE_SWITCH_ON2 || state == STATE_SWITCH_OFF2;
        if (isState2) {
            // In OFF2 and ON2 the stretch grows as the counter falls, so the knob widens toward
            // its new side; in ON and OFF it relaxes back to a circle.
            dbAnim = 1 - dbAnim;
        }
        calcBPath(dbAnim);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF3AA978);
        paint.setShader(shadowGradient);
        canvas.drawPath(bPath, paint);
        paint.setShader(null);
        // Undoes the downward shift, then scales the knob to 98% around its own centre before
        // drawing it over the shadow.
        canvas.translate(0, -shadowHeight);
        canvas.scale(0.98f, 0.98f, bWidth/2.0f, bWidth/2.0f);

        //Draw ButtonView
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFffffff);
        canvas.drawPath(bPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The outline uses half of bStrokeWidth and is green when on, light grey when off.
        paint.setStrokeWidth(bStrokeWidth*0.5f);
        paint.setColor(isOn ? 0xFF3AA978 : 0xFFBFBFBF);
        canvas.drawPath(bPath, paint);
        
        canvas.restore();
        // Clears the shader, style and anti-alias setting so the next frame starts from defaults.
        paint.reset();
        // Keeps scheduling frames until both counters reach 0.
        if (sAnim > 0 || bAnim > 0) {
            invalidate();
        }
		
	}
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = true;
        // Taps are handled only in ON or OFF, and only when at least one counter is already 0.
        if ((state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF) && (sAnim * bAnim == 0)) {
            switch (event.getAction()) {
                // Returning true claims the gesture so that ACTION_UP is delivered here; super
                // does not see this down event.
                case MotionEvent.ACTION_DOWN:
                    return ret;
                case MotionEvent.ACTION_UP:
                    lastState = state;
                    if (state == STATE_SWITCH_OFF) {
                        refreshState(STATE_SWITCH_OFF2);
                    } else if (state == STATE_SWITCH_ON) {
                        refreshState(STATE_SWITCH_ON2);
                    }
                    bAnim = 1.0f;
                    invalidate();        // STATE_SWITCH_ON = 4;STATE_SWITCH_OFF = 1;   STATE_SWITCH_ON2 = 3;STATE_SWITCH_OFF2 = 2;

                    // The transitional state gives the direction of the tap: OFF2 means the switch
                    // is being turned on.
                    if (state == STATE_SWITCH_OFF2) {
                        listener.toggleToOn(SwitchViewZhsland.this);
                    } else if (state == STATE_SWITCH_ON2) {
                        listener.toggleToOff(SwitchViewZhsland.this);
                    }
                    break;
            }
        }
        // Reached for every event except an accepted ACTION_DOWN, including the handled ACTION_UP.
        ret = super.onTouchEvent(event);
        return ret;
    }

    /**
     * Only the final states change isOpened; OFF2 and ON2 leave it as it is. postInvalidate lets
     * this be called off the UI thread.
     */
    private void refreshState(int newState) {
        if (!isOpened && newState == STATE_SWITCH_ON) {
            isOpened = true;
        } else if (isOpened && newState == STATE_SWITCH_OFF) {
            isOpened = false;
        }
        lastState = state;
        state = newState;
        postInvalidate();
    }
    

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean isOpened) {
        refreshState(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    /**
     * 点击开关
     * @param isOpened
     */
    public void toggleSwitch(final boolean isOpened) {
        // isOpened changes at once, but the visible state and its animation start 300 ms later
        // through the view's message queue.
        this.isOpened = isOpened;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleSwitch(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
            }
        }, 300);
    }

    private synchronized void toggleSwitch(int newState) {
        // Any value other than ON or OFF is ignored. sAnim restarts only when lastState lies on
        // the side opposite newState; bAnim always restarts.
        if (newState == STATE_SWITCH_ON || newState == STATE_SWITCH_OFF) {
            if ((newState == STATE_SWITCH_ON && (lastState == STATE_SWITCH_OFF || lastState == STATE_SWITCH_OFF2)) ||
                (newState == STATE_SWITCH_OFF && (lastState == STATE_SWITCH_ON || lastState == STATE_SWITCH_ON2))) {
                sAnim = 1.0f;
            }
            bAnim = 1.0f;
            refreshState(newState);
        }
    }

	public void setOnStateChangedListener(OnStateChangedListener listener) {
        // Null is rejected with IllegalArgumentException.
        if (listener == null)
            throw new IllegalArgumentException("empty listener");
        this.listener = listener;
    }
	
	@Override
	public Parcelable onSaveInstanceState() {
	        // Only isOpened is saved; state, lastState and the counters are not.
	        Parcelable superState = super.onSaveInstanceState();
	
	        SavedState ss = new SavedState(superState);
	        ss.isOpened = this.isOpened;
	        return ss;
	    }
	
	@Override
	public void onRestoreInstanceState(Parcelable state) {
	        // A Parcelable that is not a SavedState makes this cast throw ClassCastException.
	        SavedState ss = (SavedState) state;
	
	        super.onRestoreInstanceState(ss.getSuperState());
	        this.isOpened = ss.isOpened;
	        // The state is set directly, with no animation, and lastState keeps its current value.
	        this.state = isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
	    }
	
	static final class SavedState extends BaseSavedState {
	        private boolean isOpened;
	
	        SavedState(Parcelable superState) {
	            super(superState);
	        }
	
	        private SavedState(Parcel in) {
	            super(in);
	            // Reads in the order writeToParcel writes: the parent's data first, then 1 for
	            // opened or 0 for closed.
	            this.isOpened = 1 == in.readInt();
	        }
	
	        @Override
	        public void writeToParcel(Parcel out, int flags) {
	            super.writeToParcel(out, flags);
	            out.writeInt(isOpened ? 1 : 0);
	        }
	
	        /**
	         * The factory Android uses to rebuild this state from a Parcel.
	         */
	        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
	            @Override
	            public SavedState createFromParcel(Parcel in) {
	                return new SavedState(in);
	            }
	
	            @Override
	            public SavedState[] newArray(int size) {
	                return new SavedState[size];
	            }
	        };
	    }
	
	/**
	 * Called from the ACTION_UP handling with this view: toggleToOn when the tap started from OFF,
	 * toggleToOff when it started from ON.
	 */
	public interface OnStateChangedListener {
        public void toggleToOn(View paramView);

        public void toggleToOff(View paramView);
    }
}
