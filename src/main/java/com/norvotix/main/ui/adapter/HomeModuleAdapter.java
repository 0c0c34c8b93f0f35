/*
 * Shows each module's name and image in an item_module row and reports row taps by adapter
 * position. replaceData refills the held list in place and redraws every row. The click listener
 * is one field read at tap time, so it may be set after the adapter is attached.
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
 * Description: 首页模块列表
 */

public class HomeModuleAdapter extends RecyclerView.Adapter<HomeModuleAdapter.ModuleViewHolder> {

    private List<HomeBean.ModuleListDTO> items;

    private LayoutInflater inflater;

    /**
     * A null list becomes an empty one. Otherwise the caller's list is kept, not copied, so
     * replaceData clears and refills that same list.
     */
    public HomeModuleAdapter(Context context, List<HomeBean.ModuleListDTO> items) {
        // The inflater comes from the constructor's context once and serves every row.
        this.inflater = LayoutInflater.from(context);
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    public void replaceData(List<HomeBean.ModuleListDTO> data) {
        if (this.items != null) {
            this.items.clear();
        }
        // data must not be null, because addAll throws NullPointerException on a null argument.
        this.items.addAll(data);
        // Rebinds every row, since no finer change is worked out.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ModuleViewHolder holder, int position) {
        HomeBean.ModuleListDTO item = items.get(position);
        holder.name.setText(item.getModuleName());
        // Runs on every bind, so a reused row is given this module's image address.
        ImageLoader.loadUrl(holder.image, item.getModuleImg());
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_module, parent, false);
        return new ModuleViewHolder(itemView);
    }

    class ModuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Found once per holder, so binding does no view lookups.
         */
        public ImageView image;
        public TextView name;

        public ModuleViewHolder(View itemView) {
            super(itemView);
            // The whole row is clickable, and the listener receives only the adapter position, not
            // the module item.
            itemView.setOnClickListener(this);
            image = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) while the row is removed or a
                // change is not yet laid out, so check it before indexing.
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface ModuleClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until set; taps are ignored until then.
     */
    private ModuleClickListener listener;

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void setOnItemClickListener(ModuleClickListener listener) {
        this.listener = listener;
    }
}
