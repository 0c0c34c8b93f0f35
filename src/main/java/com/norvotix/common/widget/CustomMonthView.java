/*
 * Draws each day cell of a month grid. Today gets a light grey circle when it is not selected, and
 * the selected day gets a filled circle. A marked day gets a small badge with scheme text near its
 * top right and a dot near its bottom. Every day shows its number above its lunar text. The
 * constructor prepares paints and dp sizes, onPreviewHook derives sizes from the cell dimensions
 * and base text size, and the draw callbacks use both per cell with (x, y) as the cell origin.
 */
package com.norvotix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

/**
 * 简单的月视图
 */
public class CustomMonthView extends MonthView {

    /**
     * Radius in pixels of the scheme badge circle, 7dp, also used to place the badge text.
     */
    private float schemeRadius;

    /**
     * 自定义画笔
     */
    private Paint schemePaint = new Paint();
    private Paint selectCirclePaint = new Paint();
    /**
     * Radius of the selected and today circles; 0 until onPreviewHook computes it from the cell
     * size.
     */
    private int selectRadius;
    /**
     * 3dp gap that insets the badge from the cell's top-right corner and, tripled, lifts the dot
     * above the cell bottom.
     */
    private int dotOffset;
    private Paint schemeTextPaint = new Paint();
    private Paint blueTextPaint = new Paint();
    private Paint dotPaint = new Paint();
    private float dotRadius;
    /**
     * Baseline of the badge text measured from the cell top, computed once in the constructor.
     */
    private float textBaseline;


    public CustomMonthView(Context context) {
        super(context);
        schemeTextPaint.setTextSize(dpToPx(context, 8));
        schemeTextPaint.setColor(Color.WHITE);
        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setFakeBoldText(true);


        blueTextPaint.setColor(0xff489dff);
        blueTextPaint.setAntiAlias(true);
        blueTextPaint.setTextAlign(Paint.Align.CENTER);


        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setFakeBoldText(true);
        schemePaint.setColor(Color.WHITE);

        selectCirclePaint.setAntiAlias(true);
        selectCirclePaint.setStyle(Paint.Style.FILL);
        selectCirclePaint.setColor(0xffeaeaea);


        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(Color.RED);

        schemeRadius = dpToPx(getContext(), 7);
        dotOffset = dpToPx(getContext(), 3);
        dotRadius = dpToPx(context, 2);


        Paint.FontMetrics metrics = schemePaint.getFontMetrics();
        // Adds the badge radius, minus descent, plus half the full line height (bottom minus top),
        // plus 1dp. The metrics come from schemePaint, whose text size is the Paint default, not
        // from the 8dp schemeTextPaint that draws the text.
        textBaseline = schemeRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1);

    }

    /**
     * Multiplies by screen density and rounds half up: 7dp at density 2.75 gives 19.25 + 0.5 =
     * 19.75, truncated to 19.
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onPreviewHook() {
        // Solar-term labels take the current lunar text size so they match ordinary lunar text.
        blueTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Division comes first and truncates: a 100 by 90 cell gives 90 / 11 = 8, then 8 * 5 = 40
        // pixels, just under half the smaller side.
        selectRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

        // dotPaint is shared, so its color is set on every call; the constructor's red is always
        // overwritten before a dot is drawn.
        if (isSelected(calendar)) {
            dotPaint.setColor(Color.WHITE);
        } else {
            dotPaint.setColor(Color.GRAY);
        }
        // The dot is centred horizontally and sits three dotOffsets above the cell bottom.
        canvas.drawCircle(x + (mItemWidth / 2), y + mItemHeight - (dotOffset * 3), dotRadius, dotPaint);

    }

    /**
     * 绘制选中日期的背景圆
     *
     * @param canvas             canvas
     * @param calendar           日历calendar
     * @param x                  日历Card x起点坐标
     * @param y                  日历Card y起点坐标
     * @param isSelectedNotEqual 是否有标记
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelectedNotEqual) {
        //这里是画中间那个圆
        canvas.drawCircle(x + (mItemWidth / 2), y + (mItemHeight / 2), selectRadius, mSelectedPaint);
        return true;
    }


    /**
     * 当前page中的日期
     *
     * @param canvas             canvas
     * @param calendar           日历calendar
     * @param x                  日历Card x起点坐标
     * @param y                  日历Card y起点坐标
     * @param hasScheme          是否有标记
     * @param isSelectedNotEqual 是否选中
     */

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedNotEqual) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;
        // One sixth of the cell height above y; adding it to the base baseline lifts the day
        // number, while the lunar text is shifted a tenth of the height down.
        final int top = y - mItemHeight / 6;


        //当天且未选中时绘制的圆圈
        boolean isUnselectedToday = calendar.isCurrentDay() && !isSelectedNotEqual;

        // Today gets the light grey background only when it is not the selected day.
        if (isUnselectedToday) canvas.drawCircle(cx, cy, selectRadius, selectCirclePaint); //绘制当天的背景


        if (hasScheme) {
            // Badge centre: half a radius plus dotOffset in from the right edge, and one radius
            // plus dotOffset below the top.
            float x0 = x + mItemWidth - dotOffset - schemeRadius / 2;
            float y0 = y + schemeRadius + dotOffset;

            canvas.drawCircle(x0, y0, schemeRadius, schemePaint);
            schemeTextPaint.setColor(calendar.getSchemeColor());
            String text = calendar.getScheme();
            // The left-aligned scheme text starts a full radius plus dotOffset in from the right
            // edge.
            float x1 = x + mItemWidth - dotOffset - schemeRadius;
            float y1 = y + textBaseline + dotOffset;
            canvas.drawText(text, x1, y1, schemeTextPaint);

        }


        // The base paints are shared by every cell, so both branches recolor all of them. Weekend
        // days of the shown month turn everything blue, including the other-month paints. Any
        // other day restores the grey defaults, so blue never carries over to the next cell.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            mCurMonthTextPaint.setColor(0xff489dff);
            mCurMonthLunarTextPaint.setColor(0xff489dff);
            mSchemeTextPaint.setColor(0xff489dff);
            mSchemeLunarTextPaint.setColor(0xff489dff);
            mOtherMonthLunarTextPaint.setColor(0xff489dff);
            mOtherMonthTextPaint.setColor(0xff489dff);

        } else {
            mCurMonthTextPaint.setColor(0xFF333333);
            mCurMonthLunarTextPaint.setColor(0xFFcfcfcf);
            mSchemeTextPaint.setColor(0xFF333333);
            mSchemeLunarTextPaint.setColor(0xFFcfcfcf);
            mOtherMonthTextPaint.setColor(0xFFe1e1e1);
            mOtherMonthLunarTextPaint.setColor(0xFFe1e1e1);

        }


        // Paint choice: a selected day uses the selected paints. A marked day uses scheme paints
        // inside the shown month and other-month paints outside it. Otherwise today's paints win,
        // then month membership decides.
        if (isSelectedNotEqual) {

            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mSelectTextPaint); //数字

            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, mSelectedLunarTextPaint); //文字
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint); //数字


            // A marked day's lunar text turns blue when it has a solar term, whether or not it
            // lies in the shown month.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                    !TextUtils.isEmpty(calendar.getSolarTerm()) ? blueTextPaint : (mSchemeLunarTextPaint)); //文字
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint : (calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint)); //数字
            // For an unmarked day, a solar term turns lunar text blue only within the shown month;
            // today keeps its own lunar paint.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                            (calendar.isCurrentMonth() ? (TextUtils.isEmpty(calendar.getSolarTerm()) ? mCurMonthLunarTextPaint : blueTextPaint) : mOtherMonthLunarTextPaint)); //文字

        }
    }
}
