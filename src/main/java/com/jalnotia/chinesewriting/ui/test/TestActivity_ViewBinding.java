/*
 * Connects TestActivity's fields and click handlers to views found in a layout, and undoes that in
 * unbind. The constructor looks up each required view and stores it in the matching activity
 * field. For clickable views it also keeps a reference here and installs a
 * DebouncingOnClickListener that calls the matching activity method. unbind must be called once,
 * after the views are no longer needed; it nulls the activity fields and removes the listeners so
 * neither side keeps the other reachable.
 */
package com.jalnotia.chinesewriting.ui.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnotia.chinesewriting.R;
import com.jalnotia.chinesewriting.ui.custom.HandWriteView;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private TestActivity target;

  /**
   * These clickable views are held only so unbind can clear their listeners.
   */
  private View btnMenuView;
  private View imgFishSpeakView;
  private View imgVolumeView;
  private View btnNextView;
  private View btnCheckView;
  private View btnFinishView;
  private View btnReplayView;

  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is missing or the view is not of the given class, so layout ids and field types must
    // match.
    target.imgFish1 = Utils.findRequiredViewAsType(source, R.id.img_fish_1, "field 'imgFish1'", ImageView.class);
    target.imgFish2 = Utils.findRequiredViewAsType(source, R.id.img_fish_2, "field 'imgFish2'", ImageView.class);
    target.imgFish3 = Utils.findRequiredViewAsType(source, R.id.img_fish_3, "field 'imgFish3'", ImageView.class);
    target.imgFinish = Utils.findRequiredViewAsType(source, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    target.imageReward = Utils.findRequiredViewAsType(source, R.id.ic_reward, "field 'imageReward'", ImageView.class);
    target.handWriteView = Utils.findRequiredViewAsType(source, R.id.handview, "field 'handWriteView'", HandWriteView.class);
    target.txtText = Utils.findRequiredViewAsType(source, R.id.text, "field 'txtText'", TextView.class);
    target.txtTextPinyinHint = Utils.findRequiredViewAsType(source, R.id.txtPinyinHint, "field 'txtTextPinyinHint'", TextView.class);
    target.txtRomaji = Utils.findRequiredViewAsType(source, R.id.txt_romaji, "field 'txtRomaji'", TextView.class);
    target.viewCheckTest = Utils.findRequiredView(source, R.id.view_check_test, "field 'viewCheckTest'");
    target.viewHandWriting = Utils.findRequiredView(source, R.id.view_hand_writing, "field 'viewHandWriting'");
    target.viewDoneTest = Utils.findRequiredView(source, R.id.view_done_test, "field 'viewDoneTest'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnMenu, "method 'onBack'");
    btnMenuView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // been posted back on the main thread, so a quick double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fish_speak, "method 'onClickSpeak'");
    imgFishSpeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpeak();
      }
    });
    // Both img_fish_speak and img_volume call onClickSpeak, so tapping either image triggers the
    // same speech.
    view = Utils.findRequiredView(source, R.id.img_volume, "method 'onClickSpeak'");
    imgVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpeak();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClickCheck'");
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'onFinishTest'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReplay, "method 'onReplay'");
    btnReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplay();
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail immediately instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFish1 = null;
    target.imgFish2 = null;
    target.imgFish3 = null;
    target.imgFinish = null;
    target.imageReward = null;
    target.handWriteView = null;
    target.txtText = null;
    target.txtTextPinyinHint = null;
    target.txtRomaji = null;
    target.viewCheckTest = null;
    target.viewHandWriting = null;
    target.viewDoneTest = null;
    target.progressBar = null;

    // Each listener reaches the activity through the captured target, so removing the listeners
    // lets the activity be collected even if a view outlives it.
    btnMenuView.setOnClickListener(null);
    btnMenuView = null;
    imgFishSpeakView.setOnClickListener(null);
    imgFishSpeakView = null;
    imgVolumeView.setOnClickListener(null);
    imgVolumeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    btnReplayView.setOnClickListener(null);
    btnReplayView = null;
  }
}
