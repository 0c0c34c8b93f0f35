/*
 * Stand-in for the haibin CalendarView's MonthView (com.haibin.calendarview, not served): six weeks
 * from the Sunday on or before the 1st, each day drawn through the subclass's hooks.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {

    /**
     * Always six rows here, whereas CalendarView can also show only the weeks a month spans,
     * depending on its month show mode.
     */
    static final int ROWS = 6;

    public MonthView(Context context) {
        super(context);
    }

    /** The mark of a day with a scheme; not called for a selected day if onDrawSelected answers false. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** The selection's background; answers whether the scheme is drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (calendarView == null ? 0 : ROWS * calendarView.itemHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (calendarView == null) {
            return;
        }
        prepare();
        for (int i = 0; i < items.size(); i++) {
            Calendar calendar = items.get(i);
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = getPaddingTop() + (i / 7) * mItemHeight;
            boolean selected = isSelected(calendar);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                if (!selected || onDrawSelected(canvas, calendar, x, y, true)) {
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (selected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, selected);
        }
    }
}
