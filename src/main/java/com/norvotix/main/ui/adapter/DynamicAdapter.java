/*
 * Shows a feed of posts in a RecyclerView, each row with avatar, name, time, like count, text and
 * an optional image grid. The constructor, replaceData and addData all write into one held list,
 * which onBindViewHolder reads by position. A tap on the like count goes from the view holder to
 * the listener set by setOnItemClickListener, carrying the row's adapter position.
 */
package com.norvotix.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvotix.common.util.CheckUtil;
import com.norvotix.common.util.ImageLoader;
import com.norvotix.main.R;
import com.norvotix.main.bean.DynamicBean;
import com.assionhonty.lib.assninegridview.AssNineGridView;
import com.assionhonty.lib.assninegridview.AssNineGridViewClickAdapter;
import com.assionhonty.lib.assninegridview.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.DynamicViewHolder> {

    /**
     * Never null after construction, and it is the caller's own list when one is passed, so
     * changes here show in that list too.
     */
    private List<DynamicBean.DataDTO> data;
    private Context context;

    public DynamicAdapter(Context context, List<DynamicBean.DataDTO> data) {
        this.context = context;
        if (data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
    }

    /**
     * Empties the held list in place, copies the new items in and redraws every row; a list handed
     * to the constructor is emptied along with it.
     */
    public void replaceData(List<DynamicBean.DataDTO> data) {
        if (this.data != null) {
            this.data.clear();
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position throws from List.get.
     */
    public DynamicBean.DataDTO getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicViewHolder holder, int position) {
        DynamicBean.DataDTO item = data.get(position);
        ImageLoader.loadUrlRounded(holder.portrait, item.getUserAvatar(), 6);
        holder.name.setText(item.getUserName());
        holder.time.setText(item.getCreateTime());
        // Concatenating with an empty string turns the number into text; a bare int passed to
        // setText would be read as a string resource id.
        holder.likeCount.setText(item.getLikeCount() + "");
        holder.content.setText(item.getDynamicTitle());
        List<String> imageUrls = item.getImageList();
        // Rows are recycled, so the grid is shown again for posts with images and hidden when the
        // list is null or empty; each bind gives the grid a fresh adapter.
        if (imageUrls != null && imageUrls.size() > 0) {
            if (CheckUtil.isCollectionNotEmpty(imageUrls)) {
                holder.images.setVisibility(View.VISIBLE);
                final List<ImageInfo> imageItems = buildImageItems(imageUrls);
                holder.images.setAdapter(new AssNineGridViewClickAdapter(context, imageItems));
            }
        } else {
            holder.images.setVisibility(View.GONE);
        }
        // A flag of 0 shows the unliked heart; any other value, such as 1, shows the liked one.
        if (item.getLikeFlag() == 0) {
            holder.likeCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_n_love, 0, 0, 0);
        } else {
            holder.likeCount.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_y_love, 0, 0, 0);
        }
    }

    @NonNull
    @Override
    public DynamicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic, parent, false);
        return new DynamicViewHolder(view);
    }

    public void addData(List<DynamicBean.DataDTO> data) {
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Each URL becomes one ImageInfo whose full-size URL is kept as is, while the thumbnail gets a
     * rounded-corner query, so "a.jpg" becomes "a.jpg?x-oss-process=image/rounded-corners,r_4".
     */
    private List<ImageInfo> buildImageItems(List<String> imageUrls) {
        List<ImageInfo> imageItems = new ArrayList<>();
        for (String url : imageUrls) {
            ImageInfo imageItem = new ImageInfo();
            imageItem.setBigImageUrl(url);
            imageItem.setThumbnailUrl(url + "?x-oss-process=image/rounded-corners,r_4");
            imageItems.add(imageItem);
        }
        return imageItems;
    }

    /**
     * Finds the row's views once at inflation; only the like-count view is wired to the click
     * handler.
     */
    class DynamicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView portrait;
        TextView name;
        TextView time;
        TextView likeCount;
        TextView content;
        AssNineGridView images;

        DynamicViewHolder(View itemView) {
            super(itemView);
            portrait = itemView.findViewById(R.id.img_portrait);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            likeCount = itemView.findViewById(R.id.tv_count);
            likeCount.setOnClickListener(this);
            content = itemView.findViewById(R.id.tv_msg);
            images = itemView.findViewById(R.id.angv);
        }

        @Override
        public void onClick(View v) {
            // Nothing is sent when no listener is set.
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
