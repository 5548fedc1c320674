package com.fenlenor.yueju.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pager that turns pages vertically: the next page comes up from below. It is a ViewPager
 * whose touch moves are read with x and y swapped and whose pages are drawn moved from their
 * horizontal place to the matching vertical one. After setNoScroll() the user cannot turn pages
 * (setCurrentItem still can).
 */
public class VerticalViewPager extends ViewPager {

    private boolean noScroll = false;

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setNoScroll() {
        noScroll = true;
    }

    /**
     * Swaps the event's x and y, scaled to the view's size; doing it twice gives the original.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return ev;
        }
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev); // children get the event as it was
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(swapXY(ev));
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        transformPages();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformPages();
    }

    private void transformPages() {
        int width = getWidth();
        if (width <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            // How far the page is from the visible area, as a share of a page: 0 shown, 1 next.
            float position = (float) (page.getLeft() - getScrollX()) / width;
            transformPage(page, position);
        }
    }

    /**
     * Moves a page from its horizontal place to the vertical one: position 1 lies one page height
     * below.
     */
    protected void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());
        page.setAlpha(1f);
    }
}
