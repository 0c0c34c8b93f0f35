/*
 * Compound row that inflates layout_multiple_item_h into itself and binds its text and icon views.
 * The constructor then reads the bottomText and topIcon XML attributes once and shows them. After
 * that, the public setters change the text or icon directly.
 */
package com.norvotix.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MineMultipleItemViewH extends LinearLayout {

  @BindView(2772)
  TextView tvMultipleContent;
  @BindView(2511)
  ImageView ivMultipleIcon;

  private String bottomText;

  private int topIcon;

  public MineMultipleItemViewH(Context context) {
    this(context, null);
  }

  public MineMultipleItemViewH(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MineMultipleItemViewH(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    View view = View.inflate(getContext(), R.layout.layout_multiple_item_h, this);
    // Binding must happen before refreshViews, which writes to the bound views; without it both
    // setters would hit null fields.
    ButterKnife.bind(this, view);
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MultipleItemViewH);
    bottomText = typedArray.getString(R.styleable.MultipleItemViewH_bottomText);
    // Falls back to 0 when topIcon is not set, and setImageResource(0) leaves the icon empty.
    topIcon = typedArray.getResourceId(R.styleable.MultipleItemViewH_topIcon, 0);
    typedArray.recycle();
    refreshViews();
  }

  private void refreshViews() {
    setBottomText(bottomText);
    setTopIcon(topIcon);
  }

  /**
   * 设置 底部显示内容
   */
  public void setBottomText(String bottomText) {
    tvMultipleContent.setText(bottomText);
  }

  /**
   * 设置顶部图标显示
   */
  public void setTopIcon(int topIcon) {
    ivMultipleIcon.setImageResource(topIcon);
  }
}
