/*
 * Connects ContentViewHolder's three @BindView fields to views in its row, and clears them again
 * on unbind.
 */
package com.jalnotia.chinesewriting.ui.home.adapter.viewhodel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnotia.chinesewriting.R;

public class ContentViewHolder_ViewBinding implements Unbinder {
    private ContentViewHolder target;

    @UiThread
    public ContentViewHolder_ViewBinding(ContentViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, and the typed form also throws if the view
        // is of the wrong class. The quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_lesson, "field 'recyclerView'", RecyclerView.class);
        target.mSection = Utils.findRequiredViewAsType(source, R.id.section_text, "field 'mSection'", TextView.class);
        target.mSeeMore = Utils.findRequiredView(source, R.id.see_more, "field 'mSeeMore'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentViewHolder target = this.target;
        // A second unbind fails, because target is set to null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mSection = null;
        target.mSeeMore = null;
    }
}
