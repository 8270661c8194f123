/*
 * Connects MainActivity's fields and click handlers to its layout. The one-argument constructor
 * searches the window's decor view; the other binds rv and layoutMenu, sends btnMenu clicks to
 * onClickMenu, and sends clicks on the close button and the six menu items to onclickItemMenu,
 * passing the clicked view so its switch can tell them apart. Every listener debounces rapid
 * repeat clicks. Each clickable view is kept in a field so unbind can remove its listener and drop
 * the reference; unbind also nulls the two activity fields and throws if called twice.
 */
package com.jalnotia.chinesewriting.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotia.chinesewriting.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnMenuView;

  private View btnCloseView;

  private View menuAboutView;

  private View menuFeedbackView;

  private View menuRattingView;

  private View menuShareView;

  private View menuOtherAppView;

  private View menuTranslateView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the activity's whole view tree, so every bound id is searched
    // there.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // layoutMenu is bound as a plain View, so no cast is needed.
    target.layoutMenu = Utils.findRequiredView(source, R.id.layout_menu, "field 'layoutMenu'");
    // btnMenu has no field on the activity; the view is kept here only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btnMenu, "method 'onClickMenu'");
    btnMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onclickItemMenu'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onclickItemMenu can switch on its id.
        target.onclickItemMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_about, "method 'onclickItemMenu'");
    menuAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickItemMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_feedback, "method 'onclickItemMenu'");
    menuFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickItemMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_ratting, "method 'onclickItemMenu'");
    menuRattingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickItemMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_share, "method 'onclickItemMenu'");
    menuShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickItemMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_other_app, "method 'onclickItemMenu'");
    menuOtherAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickItemMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_translate, "method 'onclickItemMenu'");
    menuTranslateView = view;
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
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.layoutMenu = null;

    // Each kept view loses its listener, so no click reaches the activity after unbinding.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    menuAboutView.setOnClickListener(null);
    menuAboutView = null;
    menuFeedbackView.setOnClickListener(null);
    menuFeedbackView = null;
    menuRattingView.setOnClickListener(null);
    menuRattingView = null;
    menuShareView.setOnClickListener(null);
    menuShareView = null;
    menuOtherAppView.setOnClickListener(null);
    menuOtherAppView = null;
    menuTranslateView.setOnClickListener(null);
    menuTranslateView = null;
  }
}
