/*
 * Fades a view in while sliding it up from its parent's bottom edge back to where layout placed
 * it.
 */
package com.jalnotia.chinesewriting.ui.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

public class SlideInUpAnimator extends BaseViewAnimator {
  @Override public void prepare(View target) {
    ViewGroup viewGroup = (ViewGroup) target.getParent();
    // Distance from the view's top to the parent's bottom: parent height 800 and top 600 give 200,
    // so the view starts at the parent's bottom edge.
    int topDst = viewGroup.getHeight() - target.getTop();
    getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target,"alpha",0,1),
        ObjectAnimator.ofFloat(target,"translationY",topDst,0));
    target.setVisibility(View.VISIBLE);
  }

}
