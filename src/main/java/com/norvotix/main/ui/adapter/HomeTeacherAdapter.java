/*
 * Shows teachers in a RecyclerView, each row holding a rounded photo and a name taken from a
 * HomeBean.TeacherListDTO. The list is held by reference and replaced in place through
 * replaceData, which then redraws every row. onCreateViewHolder builds rows and onBindViewHolder
 * fills them by position. A tap on a row reaches the listener from setOnItemClickListener as a
 * bare index, so the caller looks the teacher up in its own list.
 */
package com.norvotix.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvotix.common.util.ImageLoader;
import com.norvotix.main.R;
import com.norvotix.main.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 首页讲师列表
 */

public class HomeTeacherAdapter extends RecyclerView.Adapter<HomeTeacherAdapter.TeacherViewHolder> {

    /**
     * Never null once the constructor has run, and it may be the caller's own list, so a change
     * made on either side shows on the other.
     */
    private List<HomeBean.TeacherListDTO> items;

    /**
     * Made once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;

    /**
     * A null list becomes an empty one. Otherwise the caller's list is kept, not copied, so
     * replaceData clears and refills that same list.
     */
    public HomeTeacherAdapter(Context context, List<HomeBean.TeacherListDTO> items) {
        this.inflater = LayoutInflater.from(context);
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    public void replaceData(List<HomeBean.TeacherListDTO> data) {
        if (this.items != null) {
            // Clearing before adding makes this a replacement: three old teachers and two new ones
            // leave two rows.
            this.items.clear();
        }
        // data must not be null, because addAll throws NullPointerException on a null argument.
        this.items.addAll(data);
        // Every row is redrawn, because the change is not reported item by item.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, int position) {
        // The index stays below getItemCount as long as the list changes only through replaceData,
        // which notifies the view.
        HomeBean.TeacherListDTO item = items.get(position);
        holder.name.setText(item.getTeacherName());
        ImageLoader.loadUrlRounded(holder.image, item.getTeacherImg(), 6);
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This reuses the honor adviser row layout, so that layout must keep the img and tv_name
        // ids this holder looks up.
        View itemView = inflater.inflate(R.layout.item_honor_adviser, parent, false);
        return new TeacherViewHolder(itemView);
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView image;
        public TextView name;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            // The whole row is clickable, and the listener receives only the adapter position.
            itemView.setOnClickListener(this);
            image = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            // The listener is read when the tap happens, so it can be set after the rows already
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
        // The shared list is counted live, so an outside change to it appears at the next layout
        // pass.
        return items == null ? 0 : items.size();
    }

    public interface TeacherClickListener {
        void onItemClick(int position);
    }

    /**
     * Null by default, so taps do nothing until setOnItemClickListener is called; passing null
     * stops them again.
     */
    private TeacherClickListener listener;

    public void setOnItemClickListener(TeacherClickListener listener) {
        this.listener = listener;
    }
}
