/*
 * Connects HandWriteView's annotated fields and click handler to its inflated views: the
 * constructor finds each view by id in source, assigns it to the target's package-visible field
 * and routes the clear button's clicks to onClearClick through a debouncing listener. unbind nulls
 * those fields and removes the listener.
 */
package com.jalnotia.chinesewriting.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotia.chinesewriting.R;

public class HandWriteView_ViewBinding implements Unbinder {
  private HandWriteView target;

  private View btnClearView;

  public HandWriteView_ViewBinding(HandWriteView target) {
    // The view itself is the source, since HandWriteView inflates its layout into itself.
    this(target, target);
  }

  public HandWriteView_ViewBinding(final HandWriteView target, View source) {
    this.target = target;

    View view;
    target.layoutHandWriting = Utils.findRequiredViewAsType(source, R.id.handwriting_layout, "field 'layoutHandWriting'", LinearLayout.class);
    target.layoutDrawing = Utils.findRequiredViewAsType(source, R.id.drawing_layout, "field 'layoutDrawing'", LinearLayout.class);
    target.result1 = Utils.findRequiredViewAsType(source, R.id.btn_result_a, "field 'result1'", TextView.class);
    // One lookup serves both the field and the click handler; the view is kept so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClearClick'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
  }

  @Override
  public void unbind() {
    HandWriteView target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHandWriting = null;
    target.layoutDrawing = null;
    target.result1 = null;
    target.btnClear = null;

    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
