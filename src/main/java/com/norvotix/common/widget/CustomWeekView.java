/*
 * Draws each day cell of a single-row week strip with the same look as the month grid: a today
 * circle, a selected circle, a scheme badge, a dot, the day number and lunar text. Sizes and
 * paints are prepared in the constructor and in onPreviewHook, then reused by every draw callback.
 * The callbacks receive only an x origin, so vertical positions are measured from the view top.
 */
package com.norvotix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 简单的周视图
 */
public class CustomWeekView extends WeekView {


    /**
     * 自定义画笔
     */
    private Paint schemePaint = new Paint();
    private Paint selectCirclePaint = new Paint();
    /**
     * Radius of the selected and today circles; 0 until onPreviewHook runs.
     */
    private int selectRadius;
    private float schemeRadius;
    /**
     * 3dp inset for the badge, tripled for the dot's height above the bottom.
     */
    private int dotOffset;
    private Paint schemeTextPaint = new Paint();
    private Paint blueTextPaint = new Paint();
    private Paint dotPaint = new Paint();
    private float dotRadius;
    /**
     * Badge text baseline measured from the view top.
     */
    private float textBaseline;

    public CustomWeekView(Context context) {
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


        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(Color.RED);

        selectCirclePaint.setAntiAlias(true);
        selectCirclePaint.setStyle(Paint.Style.FILL);
        selectCirclePaint.setColor(0xffeaeaea);
        schemeRadius = dpToPx(getContext(), 7);
        dotOffset = dpToPx(getContext(), 3);
        dotRadius = dpToPx(context, 2);

        Paint.FontMetrics metrics = schemePaint.getFontMetrics();
        // Badge radius minus descent, plus half of bottom minus top, plus 1dp, using schemePaint's
        // default-size metrics rather than the 8dp text paint.
        textBaseline = schemeRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1);


    }

    /**
     * Rounds half up after scaling by density: 3dp at density 3 gives 9.5, truncated to 9.
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    protected void onPreviewHook() {
        // Matches solar-term text to the current lunar text size.
        blueTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        // Dividing first truncates: a 120 by 80 cell gives 80 / 11 = 7, then 35 pixels.
        selectRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Both branches are needed because dotPaint is shared between cells.
        if (isSelected(calendar)) {
            dotPaint.setColor(Color.WHITE);
        } else {
            dotPaint.setColor(Color.GRAY);
        }
        // Without a row origin, the dot sits at the cell height minus three dotOffsets from the
        // view top.
        canvas.drawCircle(x + (mItemWidth / 2), mItemHeight - (dotOffset * 3), dotRadius, dotPaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean isSelectedNotEqual) {
        //这里是画中间那个圆
        canvas.drawCircle(x + (mItemWidth / 2), mItemHeight / 2, selectRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectedNotEqual) {
        final int cx = x + mItemWidth / 2;
        final int cy = mItemHeight / 2;
        // Only the upward shift of one sixth of the height, since the row starts at the view top.
        final int top = -mItemHeight / 6;

        //当天且未选中时绘制的圆圈
        boolean isUnselectedToday = calendar.isCurrentDay() && !isSelectedNotEqual;

        // The grey background is drawn for today only when today is not selected.
        if (isUnselectedToday)
            canvas.drawCircle(cx, cy, selectRadius, selectCirclePaint); //绘制当天的背景


        if (hasScheme) {
            // Badge centre: half a radius plus dotOffset from the right edge, and one radius plus
            // dotOffset below the view top.
            float x0 = x + mItemWidth - dotOffset - schemeRadius / 2;
            float y0 = schemeRadius + dotOffset;

            canvas.drawCircle(x0, y0, schemeRadius, schemePaint);
            schemeTextPaint.setColor(calendar.getSchemeColor());
            String text = calendar.getScheme();
            // Left-aligned badge text starts a full radius plus dotOffset in from the right edge.
            float x1 = x + mItemWidth - dotOffset - schemeRadius;
            float y1 = textBaseline + dotOffset;
            canvas.drawText(text, x1, y1, schemeTextPaint);

        }


        // Every shared base paint is recolored in both branches so a weekend's blue does not leak
        // into the next cell drawn.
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


        // Selected paints win, then scheme paints for marked days, then today and month
        // membership.
        if (isSelectedNotEqual) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mSelectTextPaint); //数字
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10, mSelectedLunarTextPaint); //文字
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint); //数字
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10,
                    !TextUtils.isEmpty(calendar.getSolarTerm()) ? blueTextPaint : mSchemeLunarTextPaint); //文字
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint : (calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint)); //数字
            // Unlike the month grid, a solar term is checked before month membership, so non-today
            // lunar text turns blue even outside the shown month.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint : (!TextUtils.isEmpty(calendar.getSolarTerm()) ? blueTextPaint : calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint)); //文字
        }
    }

}
