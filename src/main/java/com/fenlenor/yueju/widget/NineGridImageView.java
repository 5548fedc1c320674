package com.fenlenor.yueju.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlenor.yueju.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Group avatar: up to nine pictures in square cells imgGap px apart: one picture fills the view,
 * two to four go in two columns, five to nine in three. Rows are centred vertically and a short
 * first row is centred horizontally. The adapter makes the image views and shows each picture.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private int gap;
    private int columnCount;
    private int rowCount;
    private int cellSize;
    private List<T> imgDataList;
    private List<ImageView> imageViewList = new ArrayList<ImageView>();
    private NineGridImageViewAdapter<T> adapter;

    public NineGridImageView(Context context) {
        super(context);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridImageView);
        gap = (int) a.getDimension(R.styleable.NineGridImageView_imgGap, 0);
        a.recycle();
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Shows these pictures (the first nine); null or empty shows none.
     */
    public void setImagesData(List<T> lists) {
        removeAllViews();
        if (lists == null || lists.isEmpty() || adapter == null) {
            imgDataList = null;
            columnCount = 0;
            rowCount = 0;
            requestLayout();
            return;
        }
        if (lists.size() > MAX_SIZE) {
            lists = lists.subList(0, MAX_SIZE);
        }
        int size = lists.size();
        columnCount = size == 1 ? 1 : (size <= 4 ? 2 : 3);
        rowCount = (size + columnCount - 1) / columnCount;
        for (int i = 0; i < size; i++) {
            ImageView iv;
            if (i < imageViewList.size()) {
                iv = imageViewList.get(i);
            } else {
                iv = adapter.generateImageView(getContext());
                imageViewList.add(iv);
            }
            addView(iv, generateDefaultLayoutParams());
            adapter.onDisplayImage(getContext(), iv, lists.get(i));
        }
        imgDataList = lists;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int height;
        if (columnCount > 0) {
            int columns = Math.max(columnCount, rowCount);
            cellSize = Math.max(0, (contentWidth - gap * (columns - 1)) / columns);
            height = resolveSize(cellSize * rowCount + gap * (rowCount - 1) + getPaddingTop() + getPaddingBottom(),
                    heightMeasureSpec);
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        } else {
            height = resolveSize(getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (imgDataList == null || columnCount == 0) {
            return;
        }
        int size = getChildCount();
        int contentWidth = r - l - getPaddingLeft() - getPaddingRight();
        int contentHeight = b - t - getPaddingTop() - getPaddingBottom();
        int gridHeight = cellSize * rowCount + gap * (rowCount - 1);
        int top = getPaddingTop() + Math.max(0, (contentHeight - gridHeight) / 2);
        // The first row holds the remainder when the count does not fill every row.
        int firstRowCount = size - (rowCount - 1) * columnCount;
        int index = 0;
        for (int row = 0; row < rowCount; row++) {
            int inRow = row == 0 ? firstRowCount : columnCount;
            int rowWidth = cellSize * inRow + gap * (inRow - 1);
            int left = getPaddingLeft() + (contentWidth - rowWidth) / 2;
            for (int col = 0; col < inRow && index < size; col++, index++) {
                View child = getChildAt(index);
                int x = left + col * (cellSize + gap);
                int y = top + row * (cellSize + gap);
                child.layout(x, y, x + cellSize, y + cellSize);
            }
        }
    }

    /**
     * Makes the image views and shows a picture in one.
     */
    public static abstract class NineGridImageViewAdapter<T> {

        protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

        /**
         * A centre-cropping ImageView.
         */
        protected ImageView generateImageView(Context context) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
    }
}
