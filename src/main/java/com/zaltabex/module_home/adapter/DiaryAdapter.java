/*
 * Lists clock-in entries in a RecyclerView, with one card for each ClockInEntity. Each card shows
 * the entry's formatted date, its text and the first of its photos. setData swaps in a new list
 * and redraws every row. getItemCount reads the same field, so rows appear only after setData is
 * called with a non-empty list. Taps and long presses on a card go to the single listener set
 * through setOnItemClickListener, if one is set.
 */
package com.zaltabex.module_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.zaltabex.lib_data.entity.db.ClockInEntity;
import com.zaltabex.lib_pictureselect.utils.GlideLoadUtils;
import com.zaltabex.libbasecoreui.utils.TimeUtils;
import com.zaltabex.module_home.databinding.ItemDiaryBinding;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DiaryAdapter extends RecyclerView.Adapter<DiaryAdapter.MyViewHolder> {

    /**
     * Held for Glide image loading in onBindViewHolder; the holders inflate from the parent's own
     * context instead.
     */
    Context context;

    public DiaryAdapter(Context context) {
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ItemDiaryBinding binding;

        public MyViewHolder(ItemDiaryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDiaryBinding binding = ItemDiaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // list is non-null here, because getItemCount returns 0 while it is null and no position
        // is then bound.
        final ClockInEntity entity = list.get(position);

        holder.binding.tvDate.setText(TimeUtils.getDetailTime(entity.getDate()));

        holder.binding.tvContent.setText(entity.getContent());

        // The photos column holds a JSON array of strings, parsed into a list on every bind.
        List<String> photos = GsonUtils.fromJson(entity.getPhotos(), new TypeToken<List<String>>() {
        }.getType());
        // Only the first photo is shown; with a null or empty list, no load call is made for this
        // row.
        if (null != photos && photos.size() > 0) {
            GlideLoadUtils.load(context, photos.get(0), holder.binding.ivPhoto);
        }

        holder.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(entity);
                }
            }
        });
        holder.binding.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(entity);
                }
                // Returning true consumes the long press, so the plain click listener does not
                // also fire for the same touch.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows.
        if (null != list && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    List<ClockInEntity> list;

    /**
     * The caller's list is kept by reference, not copied, and every row is rebound.
     */
    public void setData(List<ClockInEntity> list) {
        this.list = list;

        notifyDataSetChanged();

    }


    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(ClockInEntity item);

        void onItemLongClick(ClockInEntity entity);
    }
}
