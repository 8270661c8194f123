/*
 * Fades a view out while sliding it down until its top reaches the parent's bottom edge.
 */
package com.jalnotia.chinesewriting.ui.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

public class SlideOutDownAnimator extends BaseViewAnimator {
  @Override public void prepare(View target) {
    ViewGroup parentView = (ViewGroup)target.getParent();
    // This is the same distance as in SlideInUpAnimator, so the two animations mirror each other.
    int h = parentView.getHeight() - target.getTop();
    getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 1f, 0f),
        ObjectAnimator.ofFloat(target,"translationY", 0 , h));
  }
}
