/*
 * Connects LeanTextActivity's view fields and click handlers to views found in the activity's
 * window or in a given root, and undoes both on unbind. It fills four fields and attaches four
 * click listeners. item_writing is both a field and a click target, while btnMenu,
 * btn_clear_menu_choose and item_test only get listeners. The clicked views are kept so that
 * unbind can detach their listeners.
 */
package com.jalnotia.chinesewriting.ui.learn;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotia.chinesewriting.R;

public class LeanTextActivity_ViewBinding implements Unbinder {
    private LeanTextActivity target;

    private View viewWriting;
    private View viewMenu;
    private View viewClearChoose;
    private View viewTest;

    @UiThread
    public LeanTextActivity_ViewBinding(LeanTextActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LeanTextActivity_ViewBinding(final LeanTextActivity target, View source) {
        this.target = target;
        target.viewPagerText = Utils.findRequiredViewAsType(source, R.id.textCard, "field 'viewPagerText'", ViewPager.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.viewChoose = Utils.findRequiredViewAsType(source, R.id.view_choose, "field 'viewChoose'", RelativeLayout.class);
        // One local is reused for each clicked view. Its value is copied into a field before the
        // next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.item_writing, "field 'itemWriting' and method 'onClickWriting'");
        // castView checks the view already found instead of searching again.
        target.itemWriting = Utils.castView(view, R.id.item_writing, "field 'itemWriting'", FrameLayout.class);
        viewWriting = view;
        // DebouncingOnClickListener ignores repeat clicks until the current click has been
        // handled, so a fast double tap calls onClickWriting once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWriting();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMenu, "method 'onBack'");
        viewMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear_menu_choose, "method 'onClearViewchoose'");
        viewClearChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearViewchoose();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_test, "method 'onClickTest'");
        viewTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTest();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LeanTextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerText = null;
        target.progress = null;
        target.viewChoose = null;
        target.itemWriting = null;

        // Listeners are removed so that these views no longer call into the activity after unbind.
        viewWriting.setOnClickListener(null);
        viewWriting = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewClearChoose.setOnClickListener(null);
        viewClearChoose = null;
        viewTest.setOnClickListener(null);
        viewTest = null;
    }
}
