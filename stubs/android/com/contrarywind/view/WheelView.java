/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind, not served): a flat wheel of an odd
 * number of rows, the middle one between two divider lines. Dragging and flinging turn it, a tap
 * brings the tapped row to the middle, and when it comes to rest the listener hears the middle index.
 */
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int TEXT_COLOR_OUT = 0xFFA8A8A8;
    private static final int DIVIDER_COLOR = 0xFFD5D5D5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private final int minFlingVelocity;

    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private float lineSpacingMultiplier = 1.6f;
    private int visibleCount = 5;
    private int textColorCenter = 0xFF2A2A2A;
    /** Where the wheel stands, in items: 2.5 is half way between items 2 and 3. */
    private float position;
    private ValueAnimator animator;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        dividerPaint.setColor(DIVIDER_COLOR);
        dividerPaint.setStrokeWidth(density);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setDividerWidth(int dividerWidth) {
        dividerPaint.setStrokeWidth(dividerWidth);
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = Math.max(1f, lineSpacingMultiplier);
        requestLayout();
        invalidate();
    }

    /** An even count gets one more row, so that one row is in the middle. */
    public void setItemsVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
        invalidate();
    }

    /** Moves without telling the listener. */
    public void setCurrentItem(int currentItem) {
        stopAnimation();
        position = currentItem;
        invalidate();
    }

    /** In dp. */
    public void setTextSize(float size) {
        if (size > 0) {
            textPaint.setTextSize(size * density);
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The text's height (its size, where fonts report no metrics) times the line spacing. */
    private float itemHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        return (textHeight > 0 ? textHeight : textPaint.getTextSize()) * lineSpacingMultiplier;
    }

    private float clamp(float value) {
        return cyclic ? value : Math.max(0, Math.min(count() - 1, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, textPaint.measureText(String.valueOf(adapter.getItem(i))));
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rows are drawn flat and evenly spaced, unlike Android-PickerView's WheelView, which
        // bends them onto a drum that shrinks the rows towards its edges.
        float itemHeight = itemHeight();
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerX = (left + right) / 2;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, dividerPaint);
        int count = count();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineOffset = -(metrics.ascent + metrics.descent) / 2;
        canvas.save();
        canvas.clipRect(left, getPaddingTop(), right, getHeight() - getPaddingBottom());
        int first = (int) Math.floor(position) - visibleCount / 2 - 1;
        int last = (int) Math.ceil(position) + visibleCount / 2 + 1;
        for (int i = first; i <= last; i++) {
            int index = cyclic ? ((i % count) + count) % count : i;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + (i - position) * itemHeight;
            textPaint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? textColorCenter : TEXT_COLOR_OUT);
            canvas.drawText(String.valueOf(adapter.getItem(index)), centerX, y + baselineOffset, textPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                position = clamp(position + (lastY - event.getY()) / itemHeight);
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                float target;
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    // a tap: the tapped row comes to the middle
                    float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
                    target = position + (event.getY() - centerY) / itemHeight;
                    performClick();
                } else {
                    // a fling travels as far as its speed would go in a quarter of a second
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    target = Math.abs(velocity) < minFlingVelocity ? position : position - velocity / 4 / itemHeight;
                }
                settleTo(Math.round(clamp(target)));
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settleTo(Math.round(position));
                releaseTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void releaseTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    private void settleTo(int target) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(position, target);
        animator.setDuration((long) Math.min(600, 150 + 100 * Math.abs(target - position)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    onRest(target);
                }
            }
        });
        animator.start();
    }

    private void onRest(int target) {
        animator = null;
        int count = count();
        if (count == 0) {
            return;
        }
        int index = cyclic ? ((target % count) + count) % count : target;
        position = index;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
