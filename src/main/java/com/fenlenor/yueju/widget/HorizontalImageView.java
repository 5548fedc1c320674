/*
 * Shows a bitmap turned by a canvas rotation (90 degrees unless set otherwise) and lets the user
 * pan it with one finger and pinch-zoom it with two. setDrawBitmap fits the bitmap into bitRect, a
 * rect in the rotated frame centred on the rotation pivot, and copies it into curBitRect.
 * onTouchEvent then moves or resizes curBitRect, and onDraw stretches the whole bitmap into it.
 * Redraws are requested by posting a message to a handler that calls invalidate. A short, nearly
 * still tap is recorded in isClick, which callers read after the gesture.
 */
package com.fenlenor.yueju.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlenor.yueju.activity.ShareMeetingPageActivity;
import com.fenlenor.yueju.util.AppParams;

/**
 * 图片截图，可以滑动放大的ImageView
 */
public class HorizontalImageView extends ImageView {

    private Bitmap myBit;
    private ViewGroup.LayoutParams myParams;
    /**
     * Each sendEmptyMessage(0) queues a redraw; invalidate then runs on the thread whose looper
     * created this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            HorizontalImageView.this.invalidate();
        }
    };
    /**
     * startX1/startY1 hold the down point for the tap test; preX1/preY1 hold the last point used
     * to compute drag deltas.
     */
    private int startX1, startX2, startY1, startY2, preX1, preY1;
    /**
     * bitRect is the fitted rect from setDrawBitmap and bounds panning and zoom-out; curBitRect is
     * what gets drawn; curBitRect2 is a snapshot of curBitRect taken when a second finger lands,
     * the base each pinch step scales from.
     */
    private Rect bitRect, curBitRect, curBitRect2;
    private float startDistance, moveDistance, preMoveDistance, scaleRatio;
    private long downTime;
    boolean isClick = false;
    private int rotateDegree = 90;


    public HorizontalImageView(Context context) {
        super(context);
    }

    public HorizontalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public double getDistance(int x1, int y1, int x2, int y2) {
        //根据画过的点得到距离
        double _x = Math.abs(x1 - x2);
        double _y = Math.abs(y1 - y2);
        return Math.sqrt(_x * _x + _y * _y);

    }

    public boolean isClick() {
        return isClick;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int curX = (int) event.getX();
        int curY = (int) event.getY();

        System.out.println("TTTTT:" + curX);

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                startX1 = curX;
                startY1 = curY;
                preX1 = curX;
                preY1 = curY;
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    if (curBitRect != null) {
                        System.out.println("----------");
                        System.out.println(curX);
                        System.out.println(curY);
                        System.out.println("----------");
                        // A drag is mapped into the rotated frame: for the 90-degree turn, screen
                        // Y motion moves the rect along its x axis and screen X motion moves it
                        // the opposite way along its y axis. This mapping doesn't read
                        // rotateDegree.
                        int curMoveX = curX - preX1;
                        int curMoveY = curY - preY1;
                        System.out.println("moveX:" + curMoveX);
                        curBitRect.left += curMoveY;
                        curBitRect.right += curMoveY;
                        curBitRect.top += -curMoveX;
                        curBitRect.bottom += -curMoveX;

                        // The four clamps keep curBitRect's edges outside bitRect, so a zoomed
                        // image can't be dragged far enough to show a gap, and a rect of the same
                        // size as bitRect can't move at all. E.g. bitRect.left -420 and left
                        // dragged to -300: moveVal 120 shifts both edges back by 120.
                        if (curBitRect.left > bitRect.left) {
                            int moveVal = curBitRect.left - bitRect.left;
                            curBitRect.left = bitRect.left;
                            curBitRect.right -= moveVal;
                        }
                        if (curBitRect.top > bitRect.top) {
                            int moveVal = curBitRect.top - bitRect.top;
                            curBitRect.top = bitRect.top;
                            curBitRect.bottom -= moveVal;
                        }

                        if (curBitRect.right < bitRect.right) {
                            int moveVal = bitRect.right - curBitRect.right;
                            curBitRect.right = bitRect.right;
                            curBitRect.left += moveVal;
                        }

                        if (curBitRect.bottom < bitRect.bottom) {
                            int moveVal = bitRect.bottom - curBitRect.bottom;
                            curBitRect.bottom = bitRect.bottom;
                            curBitRect.top += moveVal;
                        }


                    }


                    // Updated on every single-finger move, so deltas are per move event rather
                    // than measured from the down point.
                    preX1 = curX;
                    preY1 = curY;
                } else if (event.getPointerCount() == 2) {

                    //缩放
                    int curX2 = (int) event.getX(1), curY2 = (int) event.getY(1);
                    moveDistance = (float) getDistance(curX, curY, curX2, curY2);
                    // Growth is measured against bitRect's size, not the current size, and applied
                    // half per side around the snapshot. E.g. bitRect width 1920 and fingers
                    // spread to 1.5 times their start distance: scaleDistanceX is 960, so each
                    // side of curBitRect2 extends by 480.
                    scaleRatio = moveDistance / startDistance;
                    int scaleDistanceX = (int) (scaleRatio * (bitRect.right - bitRect.left)) - (bitRect.right - bitRect.left);
                    int scaleDistanceY = (int) (scaleRatio * (bitRect.bottom - bitRect.top)) - (bitRect.bottom - bitRect.top);
                    System.out.println("SCALE : " + scaleRatio);

                    curBitRect.left = curBitRect2.left - scaleDistanceX / 2;
                    curBitRect.right = curBitRect2.right + scaleDistanceX / 2;
                    curBitRect.top = curBitRect2.top - scaleDistanceY / 2;
                    curBitRect.bottom = curBitRect2.bottom + scaleDistanceY / 2;

                    // Only while the fingers close in: if the result is narrower or shorter than
                    // bitRect, each side is pushed out by half the shortfall. E.g. width 1800
                    // against 1920 gives widthDiff 120, 60 per side, restoring 1920.
                    if (preMoveDistance > moveDistance) {
                        int widthDiff = Math.abs(bitRect.right - bitRect.left) - Math.abs(curBitRect.right - curBitRect.left);
                        int heightDiff = Math.abs(bitRect.top - bitRect.bottom) - Math.abs(curBitRect.top - curBitRect.bottom);
                        if (widthDiff >= 0 || heightDiff >= 0) {
                            //说明截图框小于原截图框
                            curBitRect.left = curBitRect.left - widthDiff / 2;
                            curBitRect.right = curBitRect.right + widthDiff / 2;
                            curBitRect.top = curBitRect.top - heightDiff / 2;
                            curBitRect.bottom = curBitRect.bottom + heightDiff / 2;
                        }
                    }
                    preMoveDistance = moveDistance;
                }
                handler.sendEmptyMessage(0);
                break;

            case MotionEvent.ACTION_UP:
                long duringTime = System.currentTimeMillis() - downTime;
                System.out.println("HorizontalImageView : " + duringTime);
                // A tap is under 200 ms from down and under 10 px from the down point; any other
                // release clears isClick.
                if (duringTime < 200 && getDistance(curX, curY, startX1, startY1) < 10) {//200ms
                    isClick = true;
                } else {
                    isClick = false;
                }
                break;

            // With the second finger lifted, the first finger's current point becomes the drag
            // origin, so the next move doesn't jump.
            case MotionEvent.ACTION_POINTER_2_UP:
                preX1 = curX;
                preY1 = curY;
                break;

            // Records the pinch baseline: the start distance between the two fingers and a copy of
            // curBitRect that the scaling steps resize from.
            case MotionEvent.ACTION_POINTER_2_DOWN:
                int curX2 = (int) event.getX(1), curY2 = (int) event.getY(1);
                startDistance = (float) getDistance(curX, curY, curX2, curY2);
                preMoveDistance = startDistance;
                curBitRect2 = new Rect(curBitRect.left, curBitRect.top, curBitRect.right, curBitRect.bottom);
                break;

            // With the first finger lifted, the remaining finger is index 1 in this event, so its
            // point becomes the drag origin.
            case MotionEvent.ACTION_POINTER_1_UP:
                preX1 = (int) event.getX(1);
                preY1 = (int) event.getY(1);
                break;

        }

        // The state above is updated either way. Only when the current member status is "3" is the
        // event also passed to ImageView's handling, whose result for a down event decides whether
        // the rest of the gesture reaches this view; otherwise the event is consumed.
        if (ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL != null && ShareMeetingPageActivity.CURRENT_GATHERING_DETAIL.getMemberInfo().getStatus().equals("3")) {
            return super.onTouchEvent(event);
        } else {
            return true;
        }


    }

    private boolean pointInScreen(Point p) {
        return p.x >= 0 && p.x <= AppParams.SCREEN_WIDTH && p.y >= 0 && p.y <= AppParams.SCREEN_HEIGHT;
    }


    /**
     * Fits the bitmap in a frame SCREEN_HEIGHT_NO_STATUS_BAR wide by SCREEN_WIDTH high, keeping
     * the aspect ratio; xP shifts the frame so its centre lands on the rotation pivot. E.g. screen
     * 1080 by 1920 and a 1920 by 1080 bitmap: both ratios are 1, xP is 420, and bitRect is (-420,
     * 420, 1500, 1500).
     */
    public void setDrawBitmap(Bitmap b) {
        myBit = b;
        //计算原图以及新图的坐标


        int bitWidth = b.getWidth();
        int bitHeight = b.getHeight();

        float widthRatio = (float) AppParams.SCREEN_HEIGHT_NO_STATUS_BAR / bitWidth;
        float heightRatio = (float) AppParams.SCREEN_WIDTH / bitHeight;

        int xP = (AppParams.SCREEN_HEIGHT_NO_STATUS_BAR - AppParams.SCREEN_WIDTH) / 2;


        // The smaller ratio wins, so the whole bitmap fits. E.g. a 1000 by 1000 bitmap on that
        // screen: ratios 1.92 and 1.08, width scales to 1080, xxP is 0, and bitRect is (0, 420,
        // 1080, 1500).
        if (widthRatio > heightRatio) {
            //图片溢出,按高度等比例拉伸
            int newBitWidth = (int) (bitWidth * heightRatio);
            int xxP = (newBitWidth - AppParams.SCREEN_WIDTH) / 2;
            bitRect = new Rect(-xxP, xP, newBitWidth - xxP, AppParams.SCREEN_WIDTH + xP);
        } else if (heightRatio > widthRatio) {
            //图片溢出,按宽度拉伸
            int newBitHeight = (int) (bitHeight * widthRatio);
            int xxP = (AppParams.SCREEN_HEIGHT_NO_STATUS_BAR - newBitHeight) / 2;
            bitRect = new Rect(-xP, xxP, AppParams.SCREEN_HEIGHT_NO_STATUS_BAR - xP, newBitHeight + xxP);
        } else {
            bitRect = new Rect(-xP, xP, AppParams.SCREEN_HEIGHT_NO_STATUS_BAR - xP, AppParams.SCREEN_WIDTH + xP);
        }

        // A separate copy, so panning and zooming never alter bitRect.
        curBitRect = new Rect(bitRect.left, bitRect.top, bitRect.right, bitRect.bottom);

        handler.sendEmptyMessage(0);
    }

    /**
     * 设置原图显示，即恢复成原始大小
     */
    public void backToSource() {
        if (bitRect != null) {
            // Resets to the fitted rect; does nothing before a bitmap is set.
            curBitRect = new Rect(bitRect.left, bitRect.top, bitRect.right, bitRect.bottom);
            handler.sendEmptyMessage(0);
        }
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        myParams = params;
    }

    /**
     * Changes only the rotation onDraw applies; bitRect and the drag mapping are not recomputed.
     */
    public void setRotateDegree(int degree) {
        this.rotateDegree = degree;
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotates about the pivot bitRect was centred on, draws the whole bitmap stretched into
        // curBitRect, lets ImageView draw its own content in the same rotated frame, then undoes
        // the rotation.
        canvas.rotate(rotateDegree, AppParams.SCREEN_WIDTH / 2, AppParams.SCREEN_HEIGHT_NO_STATUS_BAR / 2);

        if (myBit != null && bitRect != null) {
            canvas.drawBitmap(myBit, null, curBitRect, null);
        }

        super.onDraw(canvas);

        canvas.rotate(-rotateDegree, AppParams.SCREEN_WIDTH / 2, AppParams.SCREEN_HEIGHT_NO_STATUS_BAR / 2);
    }

}
