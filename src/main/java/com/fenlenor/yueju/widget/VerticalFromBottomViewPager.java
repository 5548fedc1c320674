package com.fenlenor.yueju.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.Comparator;

/**
 * A vertical pager where the incoming page slides up from the bottom over the shown page, which
 * stays in place (pages further on are drawn on top).
 */
public class VerticalFromBottomViewPager extends VerticalViewPager {

    public VerticalFromBottomViewPager(Context context) {
        super(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public VerticalFromBottomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        if (position <= -1f) {
            // Fully covered by the pages after it.
            page.setAlpha(0f);
            page.setTranslationY(0);
        } else if (position <= 0f) {
            page.setAlpha(1f);
            page.setTranslationY(0);
        } else {
            page.setAlpha(1f);
            page.setTranslationY(position * page.getHeight());
        }
    }

    /**
     * Draws pages in page order (by their horizontal place), so a later page covers an earlier one.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        Integer[] order = new Integer[childCount];
        for (int k = 0; k < childCount; k++) {
            order[k] = k;
        }
        Arrays.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return getChildAt(a).getLeft() - getChildAt(b).getLeft();
            }
        });
        return order[i];
    }
}
