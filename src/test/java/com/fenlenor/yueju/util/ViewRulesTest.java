package com.fenlenor.yueju.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import com.fenlenor.yueju.adapter.ArrayWheelAdapter;
import com.fenlenor.yueju.views.MyLetterListView;
import com.fenlenor.yueju.views.WheelView;
import com.fenlenor.yueju.widget.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 7: the helpers and views that carry rules (unit conversion, letter picking, wheel selection, line breaking). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ViewRulesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void size(View v, int w, int h) {
        v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                h < 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, y, 0));
    }

    @Test
    public void densityUtilConvertsWithTheScreenDensity() {
        assertEquals(20, DensityUtil.dip2px(activity, 10));
        assertEquals(88, DensityUtil.px2dip(activity, 175));
    }

    @Test
    public void letterListReportsTheLetterUnderTheFingerOncePerChange() {
        MyLetterListView bar = new MyLetterListView(activity);
        bar.setLetterWordArr(new ArrayList<String>(Arrays.asList("A", "C", "K", "#")));
        size(bar, 20, 400);
        final List<String> picked = new ArrayList<String>();
        bar.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                picked.add(s);
            }

            public void onTouchingLetterChanged(float x, float y) {
            }
        });
        touch(bar, MotionEvent.ACTION_DOWN, 150);
        touch(bar, MotionEvent.ACTION_MOVE, 190);
        touch(bar, MotionEvent.ACTION_MOVE, 260);
        touch(bar, MotionEvent.ACTION_MOVE, 900);
        touch(bar, MotionEvent.ACTION_UP, 900);
        assertEquals(Arrays.asList("C", "K", "#"), picked);
    }

    @Test
    public void wheelMovesOneRowPerTapOrDragAndStopsAtTheEnds() {
        WheelView wheel = new WheelView(activity);
        wheel.setViewAdapter(new ArrayWheelAdapter<String>(activity, new String[] {"2014", "2015", "2016"}));
        new android.widget.FrameLayout(activity).addView(wheel);
        size(wheel, 300, -1);
        final List<Integer> changes = new ArrayList<Integer>();
        wheel.addChangingListener((w, oldValue, newValue) -> changes.add(newValue));
        int row = wheel.getHeight() / 5;
        float centre = wheel.getHeight() / 2f;

        touch(wheel, MotionEvent.ACTION_DOWN, centre + row);
        touch(wheel, MotionEvent.ACTION_UP, centre + row);
        assertEquals(1, wheel.getCurrentItem());

        touch(wheel, MotionEvent.ACTION_DOWN, centre);
        touch(wheel, MotionEvent.ACTION_MOVE, centre - row * 0.6f);
        touch(wheel, MotionEvent.ACTION_MOVE, centre - row * 3);
        touch(wheel, MotionEvent.ACTION_UP, centre - row * 3);
        assertEquals(2, wheel.getCurrentItem());

        wheel.setCurrentItem(-5);
        assertEquals(Arrays.asList(1, 2, 0), changes);
    }

    @Test
    public void flowLayoutStartsANewLineWhenAChildDoesNotFit() {
        FlowLayout flow = new FlowLayout(activity);
        for (int i = 0; i < 3; i++) {
            View tag = new View(activity);
            tag.setLayoutParams(new ViewGroup.LayoutParams(40, 30));
            flow.addView(tag);
        }
        size(flow, 100, -1);
        assertEquals(60, flow.getMeasuredHeight());
        assertEquals(40, flow.getChildAt(1).getLeft());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(30, flow.getChildAt(2).getTop());
    }
}
