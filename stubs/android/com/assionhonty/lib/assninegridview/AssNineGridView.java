/*
 * Stand-in for AssNineGridView (com.assionhonty.lib.assninegridview, not served): lays out up to
 * nine thumbnails in square cells, three to a row (two for exactly four), loads them through the
 * ImageLoader set with setImageLoader, and hands a tap to its adapter.
 */
package com.assionhonty.lib.assninegridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class AssNineGridView extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private static ImageLoader imageLoader;

    private final int spacing;
    private AssNineGridViewClickAdapter adapter;
    private int columns;
    private int cellSize;

    public AssNineGridView(Context context) {
        this(context, null);
    }

    public AssNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Spacing is fixed at 3dp and attrs is not read, whereas the library takes its spacing,
        // single-image size and maximum count from the layout's attributes.
        spacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    /** With no loader the cells stay empty. */
    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setAdapter(AssNineGridViewClickAdapter adapter) {
        this.adapter = adapter;
        List<ImageInfo> images = adapter.getImageInfo();
        int count = Math.min(images.size(), MAX_COUNT);
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            ImageView cell;
            if (i < getChildCount()) {
                cell = (ImageView) getChildAt(i);
            } else {
                cell = new ImageView(getContext());
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(cell);
            }
            cell.setImageDrawable(null);
            int index = i;
            cell.setOnClickListener(v -> this.adapter.onImageItemClick(getContext(), this, index, images));
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), cell, images.get(i).getThumbnailUrl());
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, getPaddingTop() + getPaddingBottom());
            return;
        }
        columns = count == 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        // Every cell is a third of the inner width, even for a lone image, which the library draws
        // at its own larger size.
        cellSize = (width - getPaddingLeft() - getPaddingRight() - 2 * spacing) / 3;
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, rows * cellSize + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cellSize + spacing);
            int top = getPaddingTop() + (i / columns) * (cellSize + spacing);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }

    public interface ImageLoader {

        void onDisplayImage(Context context, ImageView imageView, String url);

        /** A bitmap of url already at hand, or null. */
        Bitmap getCacheImage(String url);
    }
}
