/*
 * Assigns the six TextView fields of Bojin_fragment from views found by id and clears them again
 * on unbind. bind does a required lookup and cast for each title and content pair, then returns an
 * Unbinder that holds the target. That Unbinder's unbind nulls the same six fields and can run
 * only once.
 */
package com.example.wby.facaizhu.fragment.homepage;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.facaizhu.R;

public class Bojin_fragment$$ViewBinder<T extends Bojin_fragment> implements ViewBinder<T> {
  /**
   * The field-name string is only the label the Finder uses when it reports a missing or mistyped
   * view.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.bojinVipTitle = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_title, "field 'bojinVipTitle'"), R.id.bojin_vip_title, "field 'bojinVipTitle'");
    target.bojinVipContent = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_content, "field 'bojinVipContent'"), R.id.bojin_vip_content, "field 'bojinVipContent'");
    target.bojinVipTitle1 = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_title1, "field 'bojinVipTitle1'"), R.id.bojin_vip_title1, "field 'bojinVipTitle1'");
    target.bojinVipContent1 = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_content1, "field 'bojinVipContent1'"), R.id.bojin_vip_content1, "field 'bojinVipContent1'");
    target.bojinVipTitle2 = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_title2, "field 'bojinVipTitle2'"), R.id.bojin_vip_title2, "field 'bojinVipTitle2'");
    target.bojinVipContent2 = finder.castView(finder.findRequiredView(source, R.id.bojin_vip_content2, "field 'bojinVipContent2'"), R.id.bojin_vip_content2, "field 'bojinVipContent2'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Keeps the fragment until unbind; a null target means the bindings are already cleared.
   */
  protected static class ViewUnbinder<T extends Bojin_fragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A repeated unbind throws instead of silently clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.bojinVipTitle = null;
      target.bojinVipContent = null;
      target.bojinVipTitle1 = null;
      target.bojinVipContent1 = null;
      target.bojinVipTitle2 = null;
      target.bojinVipContent2 = null;
    }
  }
}
