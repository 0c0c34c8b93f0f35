/*
 * Stand-in for the haibin CalendarView's WeekView (com.haibin.calendarview, not served): one week,
 * Sunday to Saturday, each day drawn through the subclass's hooks.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /** The mark of a day with a scheme; not called for a selected day if onDrawSelected answers false. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /** The selection's background; answers whether the scheme is drawn too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (calendarView == null ? 0 : calendarView.itemHeight) + getPaddingTop() + getPaddingBottom();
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
            int x = getPaddingLeft() + i * mItemWidth;
            boolean selected = isSelected(calendar);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                if (!selected || onDrawSelected(canvas, calendar, x, true)) {
                    onDrawScheme(canvas, calendar, x);
                }
            } else if (selected) {
                onDrawSelected(canvas, calendar, x, false);
            }
            onDrawText(canvas, calendar, x, hasScheme, selected);
        }
    }
}
