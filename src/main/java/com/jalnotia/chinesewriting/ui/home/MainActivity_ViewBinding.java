package com.jalnotia.chinesewriting.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotia.chinesewriting.R;

/**
 * Binds MainActivity's list, menu panel and menu buttons. Each button view is kept so unbind can
 * remove its listener.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f09006e;

  private View view7f09006c;

  private View view7f090140;

  private View view7f090141;

  private View view7f090143;

  private View view7f090144;

  private View view7f090142;

  private View view7f090145;

  public MainActivity_ViewBinding(MainActivity target) {
    // The activity is bound through its window's decor view, so ids are searched in the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Missing ids throw at bind time rather than leaving a null field.
    target.layoutMenu = Utils.findRequiredView(source, R.id.layout_menu, "field 'layoutMenu'");
    view = Utils.findRequiredView(source, R.id.btnMenu, "method 'onClickMenu'");
    view7f09006e = view;
    // Debounced listeners ignore a second tap arriving right after the first, preventing double
    // navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu();
      }
    });
    // All menu items share onclickItemMenu and pass the clicked view, which the activity
    // dispatches on by id.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onclickItemMenu'");
    view7f09006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickItemMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_about, "method 'onclickItemMenu'");
    view7f090140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickItemMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_feedback, "method 'onclickItemMenu'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickItemMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_ratting, "method 'onclickItemMenu'");
    view7f090143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickItemMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_share, "method 'onclickItemMenu'");
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickItemMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_other_app, "method 'onclickItemMenu'");
    view7f090142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickItemMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_translate, "method 'onclickItemMenu'");
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickItemMenu(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.layoutMenu = null;

    // Listeners are removed so the views no longer hold references to the activity after
    // unbinding.
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
    view7f09006c.setOnClickListener(null);
    view7f09006c = null;
    view7f090140.setOnClickListener(null);
    view7f090140 = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
    view7f090143.setOnClickListener(null);
    view7f090143 = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
