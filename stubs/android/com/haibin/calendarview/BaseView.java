/*
 * Part of the haibin CalendarView stand-in (com.haibin.calendarview, not served): what MonthView and
 * WeekView share, the cell size and text baseline, the paints the subclasses draw with, the
 * selection, and a tap that selects the day under it.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

abstract class BaseView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    /** The baseline of text centred in a cell, from the cell's top. */
    protected float mTextBaseLine;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();

    CalendarView calendarView;
    List<Calendar> items = Collections.emptyList();

    BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Text colours are fixed here, and setup() changes only the selected ones; the library's
        // BaseView takes each colour from the CalendarView's attributes, such as
        // current_month_text_color.
        textPaint(mCurMonthTextPaint, 0xFF333333, 16 * density);
        textPaint(mOtherMonthTextPaint, 0xFFE1E1E1, 16 * density);
        textPaint(mSchemeTextPaint, 0xFF333333, 16 * density);
        textPaint(mSelectTextPaint, 0xFFFFFFFF, 16 * density);
        textPaint(mCurDayTextPaint, 0xFF489DFF, 16 * density);
        textPaint(mCurMonthLunarTextPaint, 0xFFCFCFCF, 10 * density);
        textPaint(mOtherMonthLunarTextPaint, 0xFFE1E1E1, 10 * density);
        textPaint(mSchemeLunarTextPaint, 0xFFCFCFCF, 10 * density);
        textPaint(mSelectedLunarTextPaint, 0xFFFFFFFF, 10 * density);
        textPaint(mCurDayLunarTextPaint, 0xFF489DFF, 10 * density);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    private static void textPaint(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    void setup(CalendarView calendarView, List<Calendar> items) {
        this.calendarView = calendarView;
        this.items = items;
        mSelectedPaint.setColor(calendarView.selectedThemeColor);
        mSelectTextPaint.setColor(calendarView.selectedTextColor);
        mSelectedLunarTextPaint.setColor(calendarView.selectedTextColor);
        requestLayout();
        invalidate();
    }

    protected boolean isSelected(Calendar calendar) {
        return calendarView != null && calendar.equals(calendarView.selected);
    }

    /** Called before each drawing, once the cell size is known. */
    protected void onPreviewHook() {
    }

    /** Sizes the cells for this drawing and lets the subclass prepare. */
    void prepare() {
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = calendarView.itemHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
    }

    /** The day under x, y, or null. */
    Calendar calendarAt(float x, float y) {
        int itemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        if (calendarView == null || itemWidth <= 0) {
            return null;
        }
        int column = (int) Math.floor((x - getPaddingLeft()) / itemWidth);
        int row = (int) Math.floor((y - getPaddingTop()) / calendarView.itemHeight);
        int index = row * 7 + column;
        return column < 0 || column > 6 || row < 0 || index >= items.size() ? null : items.get(index);
    }

    /**
     * A tap selects only on ACTION_UP, and there is no long click, unlike the library, which
     * reports one through OnCalendarLongClickListener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Calendar calendar = calendarAt(event.getX(), event.getY());
            if (calendar != null) {
                calendarView.onDayClicked(calendar);
            }
        }
        return true;
    }
}
