/*
 * Lists Level rows, each inflated from item_level as a ContentViewHolder that shows that level's
 * JapanText items in a nested horizontal list. The OnItemClick listener stored here is handed to
 * each holder when it is created, and from there to each nested ContentAdapter.
 */
package com.jalnotia.chinesewriting.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.ui.base.BaseActivity;
import com.jalnotia.chinesewriting.ui.home.adapter.viewhodel.ContentViewHolder;
import com.jalnotia.chinesewriting.ui.model.Level;

import java.util.List;

public class GridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int SECTION_TYPE = 0;
    public static final int CONTENT_TYPE = 1;

    private final BaseActivity mContext;
    private List<Level> data;

    private ContentAdapter.OnItemClick onItemClicked;

    public GridRecyclerViewAdapter(BaseActivity context, List<Level> data) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * Call this before the RecyclerView creates holders, because the listener is copied into a
     * holder only at creation. It returns this so calls can be chained.
     */
    public GridRecyclerViewAdapter setOnItemClicked(ContentAdapter.OnItemClick listener) {
        this.onItemClicked = listener;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int typeView) {
        // Every view type gets the same layout and holder class; the type only decides whether the
        // row is bound below.
        View root = LayoutInflater.from(this.mContext).inflate(R.layout.item_level, parent, false);
        return new ContentViewHolder(mContext, root).setOnItemClicked(onItemClicked);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder sectionViewHolder, int position) {
        // Rows whose Level type is SECTION_TYPE, or any value other than CONTENT_TYPE, are left
        // with their inflated layout unbound.
        if (sectionViewHolder.getItemViewType() == CONTENT_TYPE)
            ((ContentViewHolder) sectionViewHolder).bindViewHolders(position, data.get(position).getJapanTexts(), data.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
