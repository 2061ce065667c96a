/*
 * Shows home-page items in a RecyclerView, one card for each HomeItemBean. Each card gets a
 * background image chosen by its kind_fst category label and a name from field3. Every category
 * has its own fixed pool of images, and the pool is indexed by the item's adapter position modulo
 * the pool size, so images repeat in a cycle down the list. setData replaces the backing list and
 * redraws all rows, and getData hands back that same list. A tap on the image is passed to the
 * listener, if one is set.
 */
package com.zaltabex.module_home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltabex.module_home.R;
import com.zaltabex.module_home.ban.HomeItemBean;
import com.zaltabex.module_home.databinding.ItemHomeItemBinding;

import java.util.List;

public class HomeItemAdapter extends RecyclerView.Adapter<HomeItemAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ItemHomeItemBinding binding;

        public MyViewHolder(ItemHomeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHomeItemBinding binding = ItemHomeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    /**
     * Image pools, one per category, with sizes 6, 6, 4, 4, 4 and 3; the modulo in
     * onBindViewHolder keeps any position inside the pool's bounds.
     */
    int[] xdthIcons = new int[]{R.mipmap.bg_img_xdth_1, R.mipmap.bg_img_xdth_2, R.mipmap.bg_img_xdth_3, R.mipmap.bg_img_xdth_4,
            R.mipmap.bg_img_xdth_5, R.mipmap.bg_img_xdth_6
    };
    int[] cltjIcons = new int[]{R.mipmap.bg_img_cltj_1, R.mipmap.bg_img_cltj_2, R.mipmap.bg_img_cltj_3, R.mipmap.bg_img_cltj_4,
            R.mipmap.bg_img_cltj_5, R.mipmap.bg_img_cltj_6
    };
    int[] zxtjIcons = new int[]{R.mipmap.bg_img_zxtj_1, R.mipmap.bg_img_zxtj_2, R.mipmap.bg_img_zxtj_3, R.mipmap.bg_img_zxtj_4
    };
    int[] hxzIcons = new int[]{R.mipmap.bg_img_hxz_1, R.mipmap.bg_img_hxz_2, R.mipmap.bg_img_hxz_3, R.mipmap.bg_img_hxz_4
    };
    int[] rxzIcons = new int[]{R.mipmap.bg_img_rxz_1, R.mipmap.bg_img_rxz_2, R.mipmap.bg_img_rxz_3, R.mipmap.bg_img_rxz_4
    };
    int[] omzIcons = new int[]{R.mipmap.bg_img_omz_1, R.mipmap.bg_img_omz_2, R.mipmap.bg_img_omz_3
    };

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HomeItemBean homeItemBean = beans.get(position);
        // pick a background image cycling through the set for the item's category
        if ("心得分享".equals(homeItemBean.kind_fst)) {
            holder.binding.ivRes.setImageResource(xdthIcons[position % xdthIcons.length]);
        } else if ("潮流推荐".equals(homeItemBean.kind_fst)) {
            holder.binding.ivRes.setImageResource(cltjIcons[position % cltjIcons.length]);
        } else if ("最新推荐".equals(homeItemBean.kind_fst)) {
            // This pool has 4 images, so position 5 gives 5 % 4 = 1, the second image.
            holder.binding.ivRes.setImageResource(zxtjIcons[position % zxtjIcons.length]);
        } else if ("韩系妆".equals(homeItemBean.kind_fst)) {
            holder.binding.ivRes.setImageResource(hxzIcons[position % hxzIcons.length]);
        } else if ("日系妆".equals(homeItemBean.kind_fst)) {
            holder.binding.ivRes.setImageResource(rxzIcons[position % rxzIcons.length]);
        } else if ("欧美妆".equals(homeItemBean.kind_fst)) {
            // The smallest pool has 3 images: positions 0, 3 and 6 all give the first image.
            holder.binding.ivRes.setImageResource(omzIcons[position % omzIcons.length]);
        }
        holder.binding.tvName.setText(homeItemBean.field3);


        // Only the image reacts to taps, not the whole row; homeItemBean is read from the list at
        // bind time.
        holder.binding.ivRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(homeItemBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows, so onBindViewHolder is not reached before
        // setData.
        if (null != beans && beans.size() > 0) {
            return beans.size();
        }
        return 0;
    }


    List<HomeItemBean> beans;

    public void setData(List<HomeItemBean> beans) {

        // The caller's list is held by reference, so later changes to it show up only after
        // another notify call.
        this.beans = beans;
        notifyDataSetChanged();


    }

    /**
     * Returns the same list passed to setData, or null if setData has not been called.
     */
    public List<HomeItemBean> getData() {
        return this.beans;
    }


    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(HomeItemBean item);
    }
}
