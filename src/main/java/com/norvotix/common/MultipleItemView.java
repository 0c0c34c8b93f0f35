/*
 * Title-and-value row that inflates layout_multiple_item into itself and binds a title view and a
 * right-hand message view. It styles them from XML attributes: text, right margin, size, color and
 * visibility. The constructor reads every attribute into fields and recycles the array, then
 * bindAttributes pushes the values to the views. The public setters can change them later, and two
 * of them return the view for chaining.
 */
package com.norvotix.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvotix.common.util.DensityUtil;

public class MultipleItemView extends LinearLayout {

  /**
   * Final fields, set once from the attributes in the constructor.
   */
  private final String leftText;
  private final String rightText;
  private final boolean showRightText;

  private float rightTextSize;

  private int rightTextColor;

  @BindView(2773)
  TextView tvMultipleMsg;
  @BindView(2774)
  TextView tvMultipleTitle;

  public MultipleItemView(Context context) {
    this(context, null);
  }

  public MultipleItemView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MultipleItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View view = View.inflate(getContext(), R.layout.layout_multiple_item, this);
    // Fields must be bound before the attribute block, because it reaches tvMultipleMsg's layout
    // params directly.
    ButterKnife.bind(this, view);
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MultipleItemView);
    leftText = typedArray.getString(R.styleable.MultipleItemView_leftText);
    rightText = typedArray.getString(R.styleable.MultipleItemView_rightText);
    // Defaults to false, so the right text stays hidden unless the XML sets showRightText, even
    // when rightText is given.
    showRightText = typedArray.getBoolean(R.styleable.MultipleItemView_showRightText, false);
    ((MarginLayoutParams) tvMultipleMsg.getLayoutParams()).rightMargin = (int) typedArray.getDimension(R.styleable.MultipleItemView_rightTextMarginRight, DensityUtil.dpToPx(9f));
    // Falls back to 14sp when rightTextSize is not set in XML; the size is kept in pixels.
    rightTextSize = typedArray.getDimension(R.styleable.MultipleItemView_rightTextSize,
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, getResources().getDisplayMetrics()));
    rightTextColor = typedArray.getColor(R.styleable.MultipleItemView_rightTextColor, getResources().getColor(R.color.color_text_notification));
    typedArray.recycle();
    bindAttributes();
  }

  private void bindAttributes() {
    setRightTextSize(rightTextSize);
    setRightTextColor(rightTextColor);
    setTitleText(leftText);
    setRightText(rightText);
    setShowRightText(showRightText);
  }

  private void setRightTextSize(float rightTextSize) {
    // Uses pixel units because rightTextSize comes from getDimension; the plain setTextSize(float)
    // would treat the value as sp and scale it again.
    tvMultipleMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
  }

  public MultipleItemView setTitleText(String text) {
    tvMultipleTitle.setText(text);
    return this;
  }

  public MultipleItemView setRightText(String text) {
    tvMultipleMsg.setText(text);
    return this;
  }

  public void setRightTextColor(@ColorInt int rightTextColor) {
    tvMultipleMsg.setTextColor(rightTextColor);
  }

  public void setShowRightText(boolean show) {
    if (show) {
      tvMultipleMsg.setVisibility(VISIBLE);
    } else {
      // INVISIBLE rather than GONE, so the hidden message still takes up its space in the row.
      tvMultipleMsg.setVisibility(INVISIBLE);
    }
  }
}
