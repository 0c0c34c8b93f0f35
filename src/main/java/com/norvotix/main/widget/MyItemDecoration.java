/*
 * Adds spacing around the items of a RecyclerView that uses a LinearLayoutManager and, in vertical
 * lists, paints a drawable behind the item at adapter position 1. The constructor converts four dp
 * values to pixels once. For each item, getItemOffsets collects its adapter position, the
 * adapter's item count and the orientation, and setOffsets picks one of several inset patterns
 * from them. onDraw runs before the children are drawn, so the drawable appears under them.
 */
package com.norvotix.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvotix.common.util.DensityUtil;
import com.norvotix.main.R;

public class MyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * These hold pixels, not dp. Horizontally, spacing is the gap after each item and firstSpacing
     * the gap at both ends. Vertically, leftSpacing and rightSpacing are the side insets.
     */
    int spacing;
    int firstSpacing;
    int leftSpacing;
    int rightSpacing;

    /**
     * The bounds are set again on every draw, so a single instance serves every frame.
     */
    private Drawable background;

    /**
     * The spacing values are in dp and are converted to px with the display metrics of
     * metricsContext. The drawable is loaded through context. Adding 0.5f rounds to the nearest
     * pixel: 3dp at density 2.75 gives 8.25 + 0.5, which becomes 8.
     */
    public MyItemDecoration(Context context, int spacing, int firstSpacing, int leftSpacing, int rightSpacing, Context metricsContext) {
        background = context.getApplicationContext().getResources().getDrawable(R.drawable.shape_famous_teacher_bg);
        this.spacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, metricsContext.getResources().getDisplayMetrics()) + 0.5f);
        this.firstSpacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, firstSpacing, metricsContext.getResources().getDisplayMetrics()) + 0.5f);
        this.leftSpacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftSpacing, metricsContext.getResources().getDisplayMetrics()) + 0.5f);
        this.rightSpacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightSpacing, metricsContext.getResources().getDisplayMetrics()) + 0.5f);
    }

    //设置itemview的偏移 种类判断
    private void setOffsets(int orientation, Rect outRect, int itemPosition, int itemCount) {
        // Horizontal example with 3 items: position 0 gets firstSpacing left and spacing right,
        // position 1 gets only spacing right, and position 2 gets firstSpacing right. With a
        // single item the position-0 branch wins, so its right gap is spacing.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            if (itemPosition == 0) {
                outRect.set(firstSpacing, 0, spacing, 0);
            } else if (itemPosition == itemCount - 1) {
                outRect.set(0, 0, firstSpacing, 0);
            } else {
                outRect.set(0, 0, spacing, 0);
            }
        } else {

            // The order of checks matters. With 2 items, position 1 is also the last item, but the
            // position-1 branch is tested first, so it gets spacing below rather than
            // firstSpacing.
            if (itemPosition == 0) {
                outRect.set(0, 0, 0, 0);
            } else if (itemPosition == 1) {
                outRect.set(leftSpacing, firstSpacing, rightSpacing, spacing);
            } else if (itemPosition == itemCount - 1) {
                outRect.set(leftSpacing, 0, rightSpacing, firstSpacing);
            } else {
                outRect.set(leftSpacing, 0, rightSpacing, spacing);
            }
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Children without an adapter position report -1 and fall into the default case.
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            switch (position) {
                case 1:
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    // The drawable starts 220dp above the outer edge of the child's top margin and
                    // ends 43dp below the child's top, spanning the full parent width.
                    int top = child.getTop() - lp.topMargin - DensityUtil.dpToPx(220.0F);
                    background.setBounds(0, top, parent.getWidth(), child.getTop() + DensityUtil.dpToPx(43.0F));
                    background.draw(canvas);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The super call zeroes outRect; setOffsets then overwrites every side.
        super.getItemOffsets(outRect, view, parent, state);
        // This method requires a LinearLayoutManager or a subclass, or the cast below throws, and
        // it requires a non-null adapter.
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        //当前item在数据集的位置
        int itemPosition = parent.getChildAdapterPosition(view);
        //得到数据集的长度
        int itemCount = parent.getAdapter().getItemCount();
        //得到方向
        int orientation = ((LinearLayoutManager) manager).getOrientation();

        setOffsets(orientation, outRect, itemPosition, itemCount);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Horizontal lists get spacing from getItemOffsets but no drawable.
        if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
                drawVertical(canvas, parent);
            }
        }
    }
}
