/*
 * Shows edit functions as centred text cells with an icon above each label, and reports a tapped
 * item to one optional listener. The adapter keeps the caller's list itself, not a copy, so the
 * count and bound items follow that list.
 */
package com.xinlan.imageeditlibrary.editimage.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xinlan.imageeditlibrary.editimage.model.FuncBean;

import java.util.List;

public class FuncAdapter extends RecyclerView.Adapter<FuncAdapter.Holder> {

    public interface FuncSelectListener {
        void func(FuncBean item);
    }

    private final List<FuncBean> items;
    /**
     * May stay null, and taps are then ignored. It can also be set after binding, because each
     * click lambda reads the field at tap time.
     */
    private FuncSelectListener listener;

    public FuncAdapter(List<FuncBean> items) {
        this.items = items;
    }

    public void setFuncSelectListener(FuncSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 12, 24, 12);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FuncBean item = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(item.getName());
        // The icon goes in the top slot so it sits above the text; a resource id of 0 leaves that
        // slot empty.
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.func(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }
}
