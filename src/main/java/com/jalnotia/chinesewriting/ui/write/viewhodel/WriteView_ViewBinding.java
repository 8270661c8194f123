/*
 * Fills a WriteView's two text fields from views inside it and routes volume-icon taps to
 * onClickVolume. unbind clears the fields and the listener, and a second unbind throws.
 */
package com.jalnotia.chinesewriting.ui.write.viewhodel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotia.chinesewriting.R;

/**
 * Binds WriteView's character and pinyin and wires its volume icon.
 */
public class WriteView_ViewBinding implements Unbinder {
  private WriteView target;

  private View imgVolume;

  public WriteView_ViewBinding(WriteView target) {
    // The WriteView is also the view the fields are searched in.
    this(target, target);
  }

  public WriteView_ViewBinding(final WriteView target, View source) {
    this.target = target;

    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.txtRomaji = Utils.findRequiredViewAsType(source, R.id.txt_romaji, "field 'txtRomaji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_volume, "method 'onClickVolume'");
    // Kept in a field so unbind can remove the listener.
    imgVolume = view;
    // Debounced, so a quick repeat tap does not call onClickVolume twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVolume();
      }
    });
  }

  @Override
  public void unbind() {
    WriteView target = this.target;
    // target doubles as the cleared flag: it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.txtRomaji = null;

    imgVolume.setOnClickListener(null);
    imgVolume = null;
  }
}
