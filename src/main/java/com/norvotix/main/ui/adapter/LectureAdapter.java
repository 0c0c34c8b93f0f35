/*
 * Shows lectures in a RecyclerView as rows that hold only a rounded cover image from
 * HomeBean.LectureListDTO. The adapter keeps the list it is given and replaceData refills that
 * list in place, then redraws every row. Rows come from the item_lecture layout. A tap reports
 * only the row's position to the LectureClickListener, and the caller maps it to a lecture.
 */
package com.norvotix.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvotix.common.util.ImageLoader;
import com.norvotix.main.R;
import com.norvotix.main.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 首页讲座列表
 */

public class LectureAdapter extends RecyclerView.Adapter<LectureAdapter.LectureViewHolder> {

    /**
     * Never null after construction and never reassigned, so it remains the one list shared with
     * the caller.
     */
    private List<HomeBean.LectureListDTO> items;

    /**
     * Created once and reused for every row this adapter inflates.
     */
    private LayoutInflater inflater;

    /**
     * A null list becomes an empty one. Otherwise the caller's list is kept, not copied, so
     * replaceData clears and refills that same list.
     */
    public LectureAdapter(Context context, List<HomeBean.LectureListDTO> items) {
        this.inflater = LayoutInflater.from(context);
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    public void replaceData(List<HomeBean.LectureListDTO> data) {
        if (this.items != null) {
            // Emptied first so the new data replaces the old: five lectures followed by one new
            // one leave one row.
            this.items.clear();
        }
        // data must not be null, because addAll throws NullPointerException on a null argument.
        this.items.addAll(data);
        // A whole-list refresh, since no change is reported for any single row.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LectureViewHolder holder, int position) {
        // The position is valid while the list changes only through replaceData, which tells the
        // view to refresh.
        HomeBean.LectureListDTO item = items.get(position);
        // Only the lecture cover is bound; this row shows no text.
        ImageLoader.loadUrlRounded(holder.image, item.getCover(), 6);
    }

    @Override
    public LectureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_lecture, parent, false);
        return new LectureViewHolder(itemView);
    }

    class LectureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;

        public LectureViewHolder(View itemView) {
            super(itemView);
            // The whole row is clickable, and the listener receives only the adapter position.
            itemView.setOnClickListener(this);
            image = itemView.findViewById(R.id.img);
        }

        @Override
        public void onClick(View v) {
            // Checked on every tap, so the listener can be installed or swapped after the rows
            // exist.
            if (listener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) while the row is removed or a
                // change is not yet laid out, so check it before indexing.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        // The size is read live from the shared list on every call.
        return items == null ? 0 : items.size();
    }

    public interface LectureClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until setOnItemClickListener, so taps have no effect before then.
     */
    private LectureClickListener listener;

    public void setOnItemClickListener(LectureClickListener listener) {
        this.listener = listener;
    }
}
