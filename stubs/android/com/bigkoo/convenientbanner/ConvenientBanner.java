/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served): a ViewPager2 of pages made
 * by a CBViewHolderCreator, with a row of indicator dots, endless looping and timed turning that
 * pauses while a finger is down.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        /**
         * Only centring exists here; ConvenientBanner also offers ALIGN_PARENT_LEFT and
         * ALIGN_PARENT_RIGHT.
         */
        CENTER_HORIZONTAL(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        final int gravity;

        PageIndicatorAlign(int gravity) {
            this.gravity = gravity;
        }
    }

    /** When looping, the pages repeat this many times and the pager starts in the middle. */
    private static final int LOOP_REPEAT = 1000;

    private final ViewPager2 pager;
    private final PageAdapter adapter = new PageAdapter();
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();
    private final List<T> pages = new ArrayList<>();
    private final Runnable turnTask = this::turnPage;
    private CBViewHolderCreator creator;
    private OnItemClickListener onItemClickListener;
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long turningTime;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                PageIndicatorAlign.CENTER_HORIZONTAL.gravity);
        params.bottomMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
        addView(indicator, params);
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> pages) {
        this.creator = creator;
        this.pages.clear();
        this.pages.addAll(pages);
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(startPosition(), false);
        buildDots();
        return this;
    }

    /** ids[0] is the dot of the other pages, ids[1] that of the page shown. */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        indicatorIds = ids;
        buildDots();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = align.gravity;
        indicator.requestLayout();
        return this;
    }

    /** Also sets the dots' distance from the bottom, in px. */
    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align, int bottomMargin) {
        ((LayoutParams) indicator.getLayoutParams()).bottomMargin = bottomMargin;
        return setPageIndicatorAlign(align);
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        indicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** A single page never loops. */
    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        if (this.canLoop != canLoop) {
            int current = realPosition();
            this.canLoop = canLoop;
            adapter.notifyDataSetChanged();
            pager.setCurrentItem(startPosition() + current, false);
        }
        return this;
    }

    /** Turns to the next page every turningTime ms. */
    public ConvenientBanner<T> startTurning(long turningTime) {
        this.turningTime = turningTime;
        turning = true;
        removeCallbacks(turnTask);
        postDelayed(turnTask, turningTime);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    private boolean looping() {
        return canLoop && pages.size() > 1;
    }

    private int startPosition() {
        return looping() ? pages.size() * (LOOP_REPEAT / 2) : 0;
    }

    private int realPosition() {
        return pages.isEmpty() ? 0 : pager.getCurrentItem() % pages.size();
    }

    private void turnPage() {
        if (!turning) {
            return;
        }
        if (pages.size() > 1) {
            int next = pager.getCurrentItem() + 1;
            if (next < adapter.getItemCount()) {
                pager.setCurrentItem(next, true);
            } else {
                pager.setCurrentItem(0, false);
            }
        }
        postDelayed(turnTask, turningTime);
    }

    private void buildDots() {
        indicator.removeAllViews();
        dots.clear();
        if (indicatorIds == null) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            indicator.addView(dot);
            dots.add(dot);
        }
        updateDots();
    }

    private void updateDots() {
        int current = realPosition();
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (turning) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(turnTask);
                postDelayed(turnTask, turningTime);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private class PageAdapter extends RecyclerView.Adapter<Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            // ViewPager2 needs pages that fill it
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return creator.createHolder(view);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(Holder holder, int position) {
            int index = position % pages.size();
            holder.updateUI(pages.get(index));
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            });
        }

        @Override
        public int getItemCount() {
            return creator == null ? 0 : looping() ? pages.size() * LOOP_REPEAT : pages.size();
        }
    }
}
