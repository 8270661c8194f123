/*
 * Shows JapanText items as text rows inflated from item_text and passes a tapped row's item to an
 * optional OnItemClick listener. The list is kept by reference, not copied, so the count follows
 * the caller's list.
 */
package com.jalnotia.chinesewriting.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.ui.base.BaseActivity;
import com.jalnotia.chinesewriting.ui.model.JapanText;

import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {

    private List<JapanText> data;
    private BaseActivity mContext;

    private OnItemClick onItemClick;

    public ContentAdapter(BaseActivity context, List<JapanText> data) {
        this.data = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This is final so that the click lambda reports the item bound at this position. When a
        // recycled holder is bound again, its click listener is replaced with one for the new
        // item.
        final JapanText item = this.data.get(position);

        holder.text.setText(item.getText());

        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still applies. With none set, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) onItemClick.onItemClicked(item);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setListener(OnItemClick listener) {
        onItemClick = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View bgArea;
        TextView text;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
        }

    }

    /**
     * The same listener instance is passed down from GridRecyclerViewAdapter through
     * ContentViewHolder to each nested ContentAdapter.
     */
    public interface OnItemClick {
        void onItemClicked(JapanText section);
    }

}
