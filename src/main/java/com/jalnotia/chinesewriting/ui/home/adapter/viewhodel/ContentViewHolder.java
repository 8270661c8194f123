/*
 * Holds one level row. ButterKnife fills the section label, see-more view and nested RecyclerView
 * from the row view, and each bind builds a new ContentAdapter that shows the given JapanText list
 * horizontally. Set the click listener through setOnItemClicked before bindViewHolders, because it
 * is copied into the new adapter at bind time.
 */
package com.jalnotia.chinesewriting.ui.home.adapter.viewhodel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.ui.base.BaseActivity;
import com.jalnotia.chinesewriting.ui.home.adapter.ContentAdapter;
import com.jalnotia.chinesewriting.ui.model.JapanText;
import com.jalnotia.chinesewriting.ui.model.Level;

import java.util.List;

public class ContentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.section_text)
    TextView mSection;

    @BindView(R.id.see_more)
    View mSeeMore;

    @BindView(R.id.list_lesson)
    RecyclerView recyclerView;

    private BaseActivity mContext;
    private View mView;

    private ContentAdapter.OnItemClick onItemClicked;

    public ContentViewHolder(BaseActivity context, View root) {
        super(root);
        this.mContext = context;
        this.mView = root;

        // Binding runs in the constructor, so the @BindView fields are usable as soon as the
        // holder exists.
        initViews();
    }

    public ContentViewHolder setOnItemClicked(ContentAdapter.OnItemClick listener) {
        this.onItemClicked = listener;
        return this;
    }

    private void initViews() {
        ButterKnife.bind(this, mView);
    }

    public void bindViewHolders(int position, List<JapanText> data, Level level) {
        final ContentAdapter adapter = new ContentAdapter(mContext, data);
        adapter.setListener(onItemClicked);

        // A new adapter and layout manager are attached on every bind. They replace those left
        // from the holder's previous position.
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        recyclerView.setAdapter(adapter);

    }
}
