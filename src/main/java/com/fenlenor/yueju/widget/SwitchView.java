/*
 * Draws and animates a two-state toggle: a rounded track whose colour and inner white layer show
 * the side, plus a round knob with a drop shadow that slides and stretches. The four state codes
 * are ordered so that state minus lastState identifies each transition. onDraw combines that
 * difference with the countdown fields sAnim and bAnim to place and shape the knob on every frame.
 * A tap first moves the view to an intermediate code and then calls the listener, whose default
 * implementation completes the move through toggleSwitch. isOpened follows only the final ON and
 * OFF codes and is saved and restored with the instance state.
 */
package com.fenlenor.yueju.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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

public class SwitchView extends View {

    /**
     * The codes are ordered OFF=1, OFF2=2, ON2=3, ON=4, so a full switch is a difference of 3
     * either way and a step into or out of a pressed code is a difference of 1. calcBTranslate
     * depends on these exact values.
     */
    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_OFF2 = 2;
    public static final int STATE_SWITCH_ON = 4;
    public static final int STATE_SWITCH_ON2 = 3;

    private final Paint paint = new Paint();
    /**
     * sPath holds the track outline, built once per size change; bPath holds the knob outline,
     * which calcBPath rebuilds on every frame.
     */
    private final Path sPath = new Path();
    private final Path bPath = new Path();
    private final RectF bRectF = new RectF();
    /**
     * With factor 2 this maps x to x to the fourth power, so a countdown of 0.9 already gives
     * 0.656. The knob therefore moves quickly at first and slows as it arrives.
     */
    private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2);

    private RadialGradient shadowGradient;

    private int mWidth;
    private int mHeight;
    private float shadowHeight;

    private float sLeft, sTop, sRight, sBottom, sWidth, sHeight, sCenterX, sCenterY;
    private float bLeft, bTop, bRight, bBottom, bWidth, bOffset, bRadius, bStrokeWidth;
    /**
     * Left x of the knob in each state: the ON2 position sits bOffset inside the ON end, and both
     * OFF positions are 0.
     */
    private float bOnLeftX, bOn2LeftX;
    private float bOffLeftX, bOff2LeftX;
    /**
     * sAnim and bAnim count down from 1 to 0 by 0.1 per drawn frame, so an animation lasts about
     * ten frames; sScale is the inner layer's resting scale.
     */
    private float sAnim, bAnim, sScale;

    private int state = STATE_SWITCH_OFF;
    /**
     * Together with state, this selects the knob path in calcBTranslate and decides in
     * toggleSwitch whether the track also animates.
     */
    private int lastState = state;
    private OnStateChangedListener listener;
    /**
     * The reported on/off value; it changes only when a final code is reached or through
     * toggleSwitch(boolean).
     */
    private boolean isOpened = false;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default listener completes a tap at once by jumping from the pressed code to the
        // matching final code. Replacing it makes completing the tap the caller's job.
        this.listener = new OnStateChangedListener() {

            @Override
            public void toggleToOn(View switchView) {
                toggleSwitch(STATE_SWITCH_ON);
            }

            @Override
            public void toggleToOff(View switchView) {
                toggleSwitch(STATE_SWITCH_OFF);
            }
        };

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The height is always 65% of the available width, whatever the height spec says; a width
        // of 200 gives a height of 130.
        int measuredHeight = (int) (measuredWidth * 0.65f);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        sTop = 0;
        sLeft = 0;
        sRight = mWidth;
        // The track takes the top 91% of the height, and the rest becomes the knob's shadow
        // offset: with h=130, sBottom=118.3 and shadowHeight=11.7.
        sBottom = mHeight * 0.91f;

        sWidth = sRight - sLeft;
        sHeight = sBottom - sTop;
        sCenterX = (sRight + sLeft) / 2;
        sCenterY = (sBottom + sTop) / 2;

        shadowHeight = mHeight - sBottom;

        bTop = 0;
        bLeft = 0;
        // The knob box is a square as tall as the track, so its left edge ranges from 0 to
        // sWidth-bWidth, which is 81.7 for a view 200 wide.
        bRight = bBottom = sBottom;
        bWidth = bRight - bLeft;
        // The radius is 95% of half the track height, and twice the leftover ring becomes the
        // stroke. A half-height of 59.15 gives radius 56.19, bStrokeWidth 5.915 and bOffset 11.24.
        bRadius = (sBottom - sTop) / 2 * 0.95f;
        bOffset = bRadius * 0.2f;
        bStrokeWidth = ((sBottom - sTop) / 2 - bRadius) * 2;
        bOnLeftX = sWidth - bWidth;
        bOn2LeftX = bOnLeftX - bOffset;
        bOffLeftX = 0;
        bOff2LeftX = 0;

        // This is the scale at which the inner white layer leaves a rim of bStrokeWidth; in the
        // example, 1 - 5.915/118.3 = 0.95.
        sScale = 1f - bStrokeWidth / sHeight;

        // Builds a stadium shape: arcTo joins the left half-circle of a square at the left end, by
        // a straight line, to the right half-circle of a square at the right end.
        RectF rect = new RectF(sLeft, sTop, sBottom, sBottom);
        sPath.reset();
        sPath.arcTo(rect, 90, 180);
        rect.left = sRight - sBottom;
        rect.right = sRight;
        sPath.arcTo(rect, 270, 180);
        sPath.close();

        bRectF.left = bLeft;
        bRectF.right = bRight;
        bRectF.top = bTop + bStrokeWidth / 2;
        bRectF.bottom = bBottom - bStrokeWidth / 2;

        // The shadow fades from black at the centre of the knob square to transparent at its edge.
        shadowGradient = new RadialGradient(bWidth / 2, bWidth / 2, bWidth / 2, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP);
    }

    /**
     * Builds the knob from a fixed left half-circle and a right half-circle shifted right by
     * bOffset*f. So f=0 gives a circle and f=1 gives a pill bOffset wider. It relies on the top
     * and bottom of bRectF set in onSizeChanged.
     */
    private void calcBPath(float f) {
        bPath.reset();
        bRectF.left = bLeft + bStrokeWidth / 2;
        bRectF.right = bRight - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 90, 180);

        bRectF.left = bLeft + bOffset * f + bStrokeWidth / 2;
        bRectF.right = bRight + bOffset * f - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 270, 180);
        bPath.close();
    }

    // horizontal position of the button for the transition from lastState to state
    private float calcBTranslate(float f) {
        float tx = 0;
        // f falls from 1 to 0 as bAnim counts down, so f=1 yields the start position and f=0 the
        // end. For OFF(1) to ON(4) the difference is 3: f=1 gives 0 and f=0 gives bOnLeftX, 81.7
        // in the example. A difference of 0, or a code not matched inside a case, leaves tx at 0.
        switch (state - lastState) {
            case -3:
                tx = bOffLeftX + (bOnLeftX - bOffLeftX) * f;
                break;
            case -1:
                if (state == STATE_SWITCH_ON2) {
                    tx = (bOn2LeftX + (bOnLeftX - bOn2LeftX) * f);
                } else if (state == STATE_SWITCH_OFF) {
                    tx = (bOffLeftX + (bOff2LeftX - bOffLeftX) * f);
                }
                break;
            case 3:
                tx = bOnLeftX - (bOnLeftX - bOffLeftX) * f;
                break;
            case 1:
                if (state == STATE_SWITCH_OFF2) {
                    tx = (bOff2LeftX - (bOff2LeftX - bOffLeftX) * f);
                } else if (state == STATE_SWITCH_ON) {
                    tx = (bOnLeftX - (bOnLeftX - bOn2LeftX) * f);
                }
                break;
            case -2:
                if (state == STATE_SWITCH_OFF) {
                    tx = (bOffLeftX + (bOn2LeftX - bOffLeftX) * f);
                } else if (state == STATE_SWITCH_OFF2) {
                    tx = (bOff2LeftX + (bOnLeftX - bOff2LeftX) * f);
                }
                break;
            case 2:
                if (state == STATE_SWITCH_ON) {
                    tx = (bOnLeftX - (bOnLeftX - bOff2LeftX) * f);
                } else if (state == STATE_SWITCH_ON) {
                    tx = (bOn2LeftX - (bOn2LeftX - bOffLeftX) * f);
                }
                break;
            default:
                break;
        }
        return tx - bOffLeftX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);

        // aim holds for both ON codes, so the track keeps the on colour while pressed from ON.
        boolean aim = (state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(aim ? 0xFF2F9BC2 : 0xFFE3E3E3);
        canvas.drawPath(sPath, paint);

        // Each frame takes 0.1 off both countdowns before drawing, clamped at 0.
        sAnim = sAnim - 0.1f > 0 ? sAnim - 0.1f : 0;
        bAnim = bAnim - 0.1f > 0 ? bAnim - 0.1f : 0;
        float ss = aInterpolator.getInterpolation(sAnim);
        float bs = aInterpolator.getInterpolation(bAnim);

        // When turning on, ss falls to 0 and the white layer shrinks toward the knob's ON centre,
        // exposing the coloured track. When turning off, it grows back to sScale around the track
        // centre. At rest ss is 0, so the layer is hidden when on and full-size when off.
        float svf = sScale * (aim ? ss : (1 - ss));
        float sxf = (bOnLeftX + bRadius - sCenterX) * (aim ? (1 - ss) : ss);

        canvas.save();
        canvas.scale(svf, svf, sCenterX + sxf, sCenterY);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(sPath, paint);
        canvas.restore();

        canvas.save();
        // This is the shadow pass: the knob shape is drawn shifted down by shadowHeight, and the
        // radial shader supplies the colour instead of the paint colour.
        canvas.translate(calcBTranslate(bs), shadowHeight);

        // In the pressed codes the stretch is inverted, so the knob widens toward 1 as bAnim
        // counts down instead of relaxing back to a circle.
        bs = (state == STATE_SWITCH_ON2 || state == STATE_SWITCH_OFF2) ? (1 - bs) : bs;
        calcBPath(bs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF2F9BC2);
        paint.setShader(shadowGradient);
        canvas.drawPath(bPath, paint);
        paint.setShader(null);

        // Undoes the shadow offset and draws the knob face at 98% around its own centre, so the
        // shadow shows at its rim.
        canvas.translate(0, -shadowHeight);
        canvas.scale(0.98f, 0.98f, bWidth / 2, bWidth / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(bPath, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bStrokeWidth * 0.5f);
        paint.setColor(aim ? 0xFF2F9BC2 : 0xFFBFBFBF);
        canvas.drawPath(bPath, paint);

        canvas.restore();
        // Clears shader, style, stroke and colour so the next frame starts from defaults;
        // anti-aliasing is set again at the top of onDraw.
        paint.reset();

        // Keeps scheduling frames until both countdowns reach 0.
        if (sAnim > 0 || bAnim > 0) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        // Taps count only in a final code, and only when at least one countdown is 0. Returning
        // true on ACTION_DOWN keeps the later ACTION_UP coming to this view.
        if ((state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF) && (sAnim * bAnim == 0f)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return handled;
                case MotionEvent.ACTION_UP:
                    lastState = state;
                    if (state == STATE_SWITCH_OFF) {
                        refreshState(STATE_SWITCH_OFF2);
                    } else if (state == STATE_SWITCH_ON) {
                        refreshState(STATE_SWITCH_ON2);
                    }

                    // Starts the knob animation into the pressed code before asking the listener
                    // to finish the move.
                    bAnim = 1f;
                    invalidate();

                    // From OFF2 the listener is asked to turn on, and from ON2 to turn off.
                    if (state == STATE_SWITCH_OFF2) {
                        listener.toggleToOn(SwitchView.this);
                    } else if (state == STATE_SWITCH_ON2) {
                        listener.toggleToOff(SwitchView.this);
                    }
                    break;
            }
        }
        // Other actions, and every event while in a pressed code or while both countdowns run, go
        // to the default View handling.
        handled = super.onTouchEvent(event);
        return handled;
    }

    /**
     * Updates isOpened only when a final code is reached; pressed codes leave it unchanged.
     * postInvalidate lets this be called from any thread.
     */
    private void refreshState(int nextState) {
        if ((!isOpened) && (nextState == STATE_SWITCH_ON)) {
            isOpened = true;
        } else if (isOpened && (nextState == STATE_SWITCH_OFF)) {
            isOpened = false;
        }
        lastState = state;
        state = nextState;
        postInvalidate();
    }

    public boolean isOpened() {
        return isOpened;
    }

    /**
     * Starts neither countdown, so the knob and track jump to the new side on the next frame.
     */
    public void setOpened(boolean isOpened) {
        refreshState(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    /**
     * Sets isOpened at once but posts the visual change 300 ms later on the view's message queue.
     */
    public void toggleSwitch(final boolean isOpened) {
        this.isOpened = isOpened;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleSwitch(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
            }
        }, 300);
    }

    /**
     * Accepts only ON or OFF. The track animates only when the new code lies on the other side
     * from lastState, while the knob animation always restarts.
     */
    private synchronized void toggleSwitch(int nextState) {
        if ((nextState != STATE_SWITCH_ON) && (nextState != STATE_SWITCH_OFF)) {
            return;
        }
        if (((nextState == STATE_SWITCH_ON) && ((lastState == STATE_SWITCH_OFF) || (lastState == STATE_SWITCH_OFF2)))
                || ((nextState == STATE_SWITCH_OFF) && ((lastState == STATE_SWITCH_ON) || (lastState == STATE_SWITCH_ON2)))) {
            sAnim = 1f;
        }
        bAnim = 1f;
        refreshState(nextState);
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    /**
     * The new listener replaces the default one. To finish a tap it must lead to toggleSwitch or
     * setOpened; otherwise the view stays in a pressed code and ignores further taps.
     */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("empty listener");
        }
        this.listener = listener;
    }

    /**
     * Carries isOpened across recreation, written as the int 1 or 0 after the parent's state.
     */
    static final class SavedState extends BaseSavedState {
        private boolean isOpened;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            isOpened = (1 == in.readInt());
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(isOpened ? 1 : 0);
        }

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

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.isOpened = isOpened;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // state must be the SavedState built by onSaveInstanceState. The final code is restored
        // without animation, and lastState is left as it was.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        isOpened = ss.isOpened;
        this.state = isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
    }
}
