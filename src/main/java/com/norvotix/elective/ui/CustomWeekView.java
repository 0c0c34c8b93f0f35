/*
 * Draws a custom week row: each day gets a centred number and a second string beneath it, an
 * optional grey circle behind them, a corner badge with text when the day has a scheme, and a
 * small dot. The constructor prepares the five own paints and dp-based sizes. o() then derives
 * circleRadius from the inherited t and s, and the drawing overrides use those values. v()
 * reassigns the colours of six inherited paints on every call before drawing, because those paint
 * objects are shared by all cells.
 */
package com.norvotix.elective.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 自定义周视图
 */
public class CustomWeekView extends WeekView {

    /**
     * Stays 0 until o() sets it, so every circle drawn with it before then has no size.
     */
    private int circleRadius;
    /**
     * 自定义义的标记的画笔
     */
    private Paint schemeTextPaint = new Paint();
    /**
     * 农历文本的强调画笔
     */
    private Paint lunarSelectedPaint = new Paint();
    /**
     * 有事件的画笔
     */
    private Paint schemeDotPaint = new Paint();
    /**
     * 日期背景圆的画笔
     */
    private Paint selectedCirclePaint = new Paint();
    /**
     * 标记背景圆的画笔
     */
    private Paint schemeCirclePaint = new Paint();
    /**
     * 有事件的平移系数
     */
    private int gap;
    /**
     * 标记圆的半径
     */
    private float schemeRadius;
    /**
     * 有事件的小点半径
     */
    private float dotRadius;
    /**
     * 标记文本的基线位置
     */
    private float schemeTextBaseline;


    public CustomWeekView(Context context) {
        super(context);

        schemeTextPaint.setTextSize(dpToPx(context, 8));
        schemeTextPaint.setColor(0xffffffff);
        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setFakeBoldText(true);

        lunarSelectedPaint.setColor(0xff489dff);
        lunarSelectedPaint.setAntiAlias(true);
        lunarSelectedPaint.setTextAlign(Paint.Align.CENTER);

        schemeCirclePaint.setAntiAlias(true);
        schemeCirclePaint.setStyle(Paint.Style.FILL);
        schemeCirclePaint.setTextAlign(Paint.Align.CENTER);
        schemeCirclePaint.setFakeBoldText(true);
        // -1 is the int 0xFFFFFFFF, opaque white.
        schemeCirclePaint.setColor(-1);

        schemeDotPaint.setAntiAlias(true);
        schemeDotPaint.setStyle(Paint.Style.FILL);
        schemeDotPaint.setTextAlign(Paint.Align.CENTER);
        schemeDotPaint.setColor(Color.RED);

        selectedCirclePaint.setAntiAlias(true);
        selectedCirclePaint.setStyle(Paint.Style.FILL);
        selectedCirclePaint.setColor(0xffeaeaea);

        // Sizes come from dp so the badge keeps its physical size across screen densities.
        schemeRadius = dpToPx(getContext(), 7);
        gap = dpToPx(getContext(), 3);
        dotRadius = dpToPx(context, 2);
        Paint.FontMetrics metrics = schemeCirclePaint.getFontMetrics();
        // The badge text baseline is the badge radius, minus the font descent, plus half the
        // font's full top-to-bottom height, plus 1dp. The metrics come from schemeCirclePaint, and
        // v() adds gap to this baseline.
        schemeTextBaseline = schemeRadius - metrics.descent
                + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 7dp at density 2.75 gives 19.25
     * + 0.5 = 19.75, so 19 px.
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void o() {
        // Copying g's text size here, rather than in the constructor, makes lunarSelectedPaint
        // match whatever size g has when o() runs.
        lunarSelectedPaint.setTextSize(g.getTextSize());
        // The integer division runs before the multiply: with min(t, s) = 90, 90 / 11 is 8 and the
        // radius is 40, not 40.9.
        circleRadius = Math.min(t, s) / 11 * 5;
    }

    @Override
    protected void t(Canvas canvas, Calendar calendar, int x) {
        // The shared dot paint is recoloured on every call: white when e(calendar) holds, gray
        // otherwise. The dot sits at x plus half of t, three gaps above s.
        if (e(calendar)) {
            schemeDotPaint.setColor(Color.WHITE);
        } else {
            schemeDotPaint.setColor(Color.GRAY);
        }
        canvas.drawCircle(x + t / 2, s - gap * 3, dotRadius, schemeDotPaint);
    }

    /**
     * @param hasScheme 是否有标记
     */
    @Override
    protected boolean u(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Fills a circle of circleRadius with the inherited l paint, centred at x + t/2 and s/2.
        // The result is always true.
        canvas.drawCircle(x + t / 2, s / 2, circleRadius, l);
        return true;
    }


    @Override
    protected void v(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + t / 2;
        int cy = s / 2;
        // top lifts the day number s/6 above u, while the second string sits s/10 below u. With s
        // = 90, top is -15 and the lower offset is 9.
        int top = -s / 6;
        // A light grey circle goes behind an unselected day when r() holds; a selected day gets no
        // circle here.
        if (calendar.r() && !isSelected) {
            canvas.drawCircle(cx, cy, circleRadius, this.selectedCirclePaint);
        }

        if (hasScheme) {
            // The badge circle centre sits schemeRadius/2 in from the right edge less gap, while
            // its left-aligned text starts a full schemeRadius in. With x = 0, t = 110, gap = 8
            // and schemeRadius = 19, the circle centre is at 92.5 and the text starts at 83.
            canvas.drawCircle(x + t - gap - (schemeRadius / 2), gap + schemeRadius, schemeRadius, schemeCirclePaint);
            schemeTextPaint.setColor(calendar.j());
            canvas.drawText(calendar.i(), x + t - gap - schemeRadius, gap + schemeTextBaseline, schemeTextPaint);
        }

        // The blue 0xff489dff set applies only when both u() and s() hold; otherwise the paints
        // get dark, light and pale greys. Either way all six are set before any text is drawn.
        if (calendar.u() && calendar.s()) {
            //日期
            this.e.setColor(0xff489dff);
            this.g.setColor(0xff489dff);
            //日期
            this.m.setColor(0xff489dff);
            this.j.setColor(0xff489dff);

            this.i.setColor(0xff489dff);
            this.f.setColor(0xff489dff);
        } else {
            //日期
            this.e.setColor(0xff333333);
            this.g.setColor(0xffcfcfcf);
            //日期
            this.m.setColor(0xff333333);
            this.j.setColor(0xffcfcfcf);

            this.f.setColor(0xffe1e1e1);
            this.i.setColor(0xffe1e1e1);
        }
        // Selected cells use n and h whatever the scheme. Scheme cells pick m or f for the number
        // by s(), and lunarSelectedPaint or j for the second string by whether l() is empty. Plain
        // cells test r() first, then l() for the second string, then s().
        if (isSelected) {

            canvas.drawText(String.valueOf(calendar.f()), cx, u + top, n);
            canvas.drawText(calendar.g(), cx, u + s / 10, h);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.f()), cx, u + top,
                    calendar.s() ? m : this.f);
            canvas.drawText(calendar.g(), cx, u + s / 10, !TextUtils.isEmpty(calendar
                    .l()) ? lunarSelectedPaint : this.j);
        } else {
            canvas.drawText(String.valueOf(calendar.f()), cx, u + top,
                    calendar.r() ? o : calendar.s() ? e : this.f);
            canvas.drawText(calendar.g(), cx, u + s / 10, calendar.r() ? p :
                    !TextUtils.isEmpty(calendar.l()) ? lunarSelectedPaint : calendar.s() ?
                            this.g : this.i);
        }
    }

}
