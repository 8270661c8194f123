/*
 * Connects a WriteActivity's view fields and click handlers to views found under a root view. The
 * constructor looks up four views and stores them straight into the activity's fields. It then
 * wires five more views to debounced listeners that call the matching activity methods, keeping
 * each view in a private field. unbind() reverses this once: it nulls the activity's fields,
 * detaches each listener and drops the stored views.
 */
package com.jalnotia.chinesewriting.ui.write;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotia.chinesewriting.R;

public class WriteActivity_ViewBinding implements Unbinder {
  private WriteActivity target;

  private View btnMenu;

  private View btnClearMenuChoose;

  private View itemTest;

  private View btnNext;

  private View btnPre;

  public WriteActivity_ViewBinding(WriteActivity target) {
    // The window's decor view is used as the root, so every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public WriteActivity_ViewBinding(final WriteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // string only labels that error message.
    target.viewPagerText = Utils.findRequiredViewAsType(source, R.id.textCard, "field 'viewPagerText'", ViewPager.class);
    target.viewChoose = Utils.findRequiredViewAsType(source, R.id.view_choose, "field 'viewChoose'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnMenu, "method 'onBack'");
    // The view is kept only so unbind can later remove its listener, since the activity gets no
    // field for it.
    btnMenu = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a double
    // tap normally triggers onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_menu_choose, "method 'onClearViewchoose'");
    btnClearMenuChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearViewchoose();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_test, "method 'onClickTest'");
    itemTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'");
    btnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pre, "method 'onPre'");
    btnPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPre();
      }
    });
  }

  @Override
  public void unbind() {
    WriteActivity target = this.target;
    // A null target marks an already-unbound instance, so a second unbind call fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerText = null;
    target.viewChoose = null;
    target.header = null;
    target.webView = null;

    // Clearing each listener drops the anonymous classes' reference to the activity, letting it be
    // collected after unbind.
    btnMenu.setOnClickListener(null);
    btnMenu = null;
    btnClearMenuChoose.setOnClickListener(null);
    btnClearMenuChoose = null;
    itemTest.setOnClickListener(null);
    itemTest = null;
    btnNext.setOnClickListener(null);
    btnNext = null;
    btnPre.setOnClickListener(null);
    btnPre = null;
  }
}
