/*
 * Draws characters stacked in equal cells and turns vertical touches into cell indexes. setIndexs
 * supplies the characters and clears the highlight, onMeasure sizes the bar from the text size,
 * and onDraw centres each character in its cell. onTouchEvent maps the finger's y to a cell and
 * redraws and notifies only when the cell changes. touchedIndex is the state shared by touch and
 * drawing, with -1 for no highlight.
 */
package com.norvotix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norvotix.common.R;

/**
 * A column of index letters. Touching or sliding over it tells the listener each letter the finger
 * reaches, which is highlighted; lifting the finger ends the flip.
 */
public class SlideBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int touchedColor;
    /**
     * Must not be null, since onMeasure, onDraw and onTouchEvent all read its length.
     */
    private char[] indexs = new char[0];
    private OnFlipListener flipListener;
    private int touchedIndex = -1;

    public SlideBarView(Context context) {
        this(context, null);
    }

    public SlideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Converts 12sp to pixels with scaledDensity, so the letters follow the user's font size
        // setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        textColor = ContextCompat.getColor(context, R.color.slide_bar_text);
        touchedColor = ContextCompat.getColor(context, R.color.slide_bar_text_touched);
    }

    public void setIndexs(char[] indexs) {
        this.indexs = indexs;
        touchedIndex = -1;
        // requestLayout is needed because the measured height grows with the number of characters.
        requestLayout();
        invalidate();
    }

    public void setFlipListener(OnFlipListener flipListener) {
        this.flipListener = flipListener;
    }

    /** A letter takes 1.5 times the text height (its size, where fonts report no metrics). */
    private float letterHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        return (textHeight > 0 ? textHeight : paint.getTextSize()) * 1.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is twice the width of W, plus padding. Height is one letterHeight per character:
        // 26 letters at 24px ask for 624px plus padding, which the parent's spec may then limit.
        int width = (int) Math.ceil(paint.measureText("W") * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(letterHeight() * indexs.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexs.length == 0) {
            return;
        }
        // Cells are cut from the actual height, not from letterHeight, so a bar squeezed or
        // stretched by its parent still spreads the characters over its whole height.
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexs.length;
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < indexs.length; i++) {
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down and centres the glyph in cell i.
            float baseline = getPaddingTop() + cell * i + cell / 2 - (metrics.ascent + metrics.descent) / 2;
            paint.setColor(i == touchedIndex ? touchedColor : textColor);
            canvas.drawText(String.valueOf(indexs[i]), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexs.length == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexs.length;
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                // Clamps, so a touch in the padding or a finger dragged past either end selects
                // the first or last character.
                index = Math.max(0, Math.min(indexs.length - 1, index));
                if (index != touchedIndex) {
                    touchedIndex = index;
                    invalidate();
                    if (flipListener != null) {
                        flipListener.onFlip(index, String.valueOf(indexs[index]));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                invalidate();
                if (flipListener != null) {
                    flipListener.onFlipEnd();
                }
                return true;
            default:
                // Returning true for every other action keeps the rest of the gesture coming to
                // this view.
                return true;
        }
    }

    public interface OnFlipListener {

        void onFlip(int index, String letter);

        void onFlipEnd();
    }
}
