/*
 * Shows a bottom-sheet list of areas with a letter index bar for drill-down picking. Each tapped
 * area is chained to the previously picked one through its pre field and reported to the
 * AreaPickCallback. Tapping the province label steps back one link in that chain. The slide bar
 * jumps the list to the first area whose pinyin starts with the chosen letter and caches that
 * position per letter. The areas list is held by reference and shared with the adapter and the
 * index builder, so a caller changes the level by mutating that same list and then calling
 * refresh().
 */
package com.norvotix.user.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvotix.common.base.callback.AreaPickCallback;
import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.widget.SlideBarView;
import com.norvotix.common.widget.dialog.CommonDialog;
import com.norvotix.user.R;
import com.norvotix.user.bean.Area;
import com.norvotix.user.ui.adapter.SelectAreaAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.WeakHashMap;

public class AreaSelectDialog {

    private final SelectAreaAdapter adapter;
    /**
     * Same list object the adapter displays, and it is never reassigned, so refresh() only sees
     * changes made to this list in place.
     */
    private List<Area> areas;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private AreaPickCallback<Area> areaCallback;
    /**
     * Starts as an empty Area with no pre link, which marks the top level; each pick pushes a new
     * head onto the pre chain.
     */
    private Area currentArea;
    /**
     * Maps an index letter to the first list position whose pinyin starts with it, and holds only
     * for the current list contents.
     */
    private final WeakHashMap<String, Integer> indexCache = new WeakHashMap<>();
    private final CommonDialog dialog;
    private final SlideBarView slideBar;

    public AreaSelectDialog(Context context, List<Area> areas) {
        currentArea = new Area();
        this.areas = areas;

        // Every area's pinyin must be non-null and non-empty here, because buildIndexChars reads
        // its first character.
        char[] chars = buildIndexChars(areas);
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_select_area, null);

        slideBar = contentView.findViewById(R.id.sb_quick_index);

        ImageView closeButton = contentView.findViewById(R.id.iv_cancel_button);
        TextView cityView = contentView.findViewById(R.id.tv_select_city);
        TextView areaView = contentView.findViewById(R.id.tv_select_area);

        TextView provinceView = contentView.findViewById(R.id.tv_select_province);
        provinceView.setText("请选择");

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        setupSlideBar(areas, chars);

        recyclerView = contentView.findViewById(R.id.rv_area);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new SelectAreaAdapter(R.layout.item_dialog_select_area, areas);
        recyclerView.setAdapter(adapter);

        dialog = new CommonDialog(context, contentView);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Area clickedArea = areas.get(position);
                // Links the tapped area to the current head so the label can walk back later; from
                // the empty start area, tapping A gives A.pre = start, then tapping child B gives
                // B.pre = A.
                clickedArea.pre = currentArea;
                currentArea = clickedArea;

                provinceView.setText(currentArea.shortName);

                // An area with no children ends the drill-down: the dialog closes, but the
                // callback below still receives the leaf.
                if (currentArea.childNumber == 0) {
                    cityView.setVisibility(View.INVISIBLE);
                    getDialog().dismiss();
                } else {
                    cityView.setVisibility(View.VISIBLE);
                }

                if (areaCallback != null) {
                    areaCallback.onPicked(currentArea, position);
                }
            }
        });

        provinceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("mArea ===" + currentArea);
                //点击省份
                if (currentArea == null) {
                    return;
                }

                // Only the initial empty Area has no pre, so the picker is back at the top: the
                // label resets and the callback gets a fresh Area with areaId 0.
                if (currentArea.pre == null) {
                    if (areaCallback != null) {
                        provinceView.setText("请选择");

                        Area area = new Area();
                        area.areaId = 0;

                        areaCallback.onPicked(area, 0);

                    }
                    return;
                }

                // Steps one link back and reports it with position 0; with chain B -> A -> start,
                // one tap makes A current, a second makes the empty start area current, and a
                // third takes the branch above; without a callback nothing changes.
                if (areaCallback != null) {

                    currentArea = currentArea.pre;
                    provinceView.setText(currentArea.shortName);

                    areaCallback.onPicked(currentArea, 0);
                }
            }
        });
    }

    /**
     * Collects the distinct upper-cased first letters of the pinyin in list order and appends '#';
     * for beijing, baoding, shanghai the result is B, S, #.
     */
    private char[] buildIndexChars(List<Area> areas) {
        StringBuilder allInitials = new StringBuilder();

        for (Area area : areas) {
            String initial = String.valueOf(area.pinyin.charAt(0)).toUpperCase();

            // The contains check keeps only the first occurrence, so the letters follow list
            // order, not alphabetical order.
            if (!allInitials.toString().contains(initial)) {
                allInitials.append(initial);
            }
        }

        allInitials.append("#");

        return allInitials.toString().toCharArray();
    }

    private void setupSlideBar(List<Area> areas, char[] indexChars) {
        slideBar.setIndexs(indexChars);
        slideBar.setFlipListener(new SlideBarView.OnFlipListener() {
            @Override
            public void onFlip(int index, String letter) {
                Logger.d("quick char " + letter);
                // "#" scrolls to the last position of the list.
                if (TextUtils.equals(letter, "#")) {
                    scrollToIndex(areas.size() - 1);
                    return;
                }

                // A cached position is used when the CheckUtil checks pass; otherwise the list is
                // scanned from the top.
                Integer startIndex = indexCache.get(letter);

                if (!CheckUtil.isNotNull(startIndex) || !CheckUtil.isCollectionSizeGreaterThan(areas, startIndex)) {

                    for (int i = 0; i < areas.size(); i++) {
                        String pinyin = areas.get(i).pinyin;

                        if (!CheckUtil.isNotEmptyString(pinyin)) {
                            continue;
                        }

                        // Compares the letter with the first pinyin character, ignoring case; for
                        // letter S and the list above, index 2 is found and cached.
                        if (letter.equalsIgnoreCase(String.valueOf(pinyin.charAt(0)))) {
                            startIndex = i;
                            break;
                        }
                    }

                    // No area starts with this letter, so the list stays where it is and nothing
                    // is cached.
                    if (startIndex == null || startIndex == -1) {

                        return;
                    }
                    // 把查询结果放入缓存
                    indexCache.put(letter, startIndex);
                }

                scrollToIndex(startIndex);
            }

            @Override
            public void onFlipEnd() {

            }
        });
    }

    private void scrollToIndex(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    public BottomSheetDialog getDialog() {
        return dialog.getDialog();
    }

    /**
     * 刷新页面
     */
    public void refresh() {
        // Cached letter positions in indexCache belong to the old list, so they are dropped.
        indexCache.clear();
        // Returns to the top before the new contents show, since the old scroll position belongs
        // to the previous level.
        scrollToIndex(0);
        char[] indexChars = buildIndexChars(areas);
        slideBar.setIndexs(indexChars);
        adapter.notifyDataSetChanged();
    }

    public void setOnAreaSelectedListener(AreaPickCallback<Area> callback) {
        areaCallback = callback;
    }
}
