/*
 * Binds and later clears the six TextView fields of Huangjin_fragment that carry @BindView. bind
 * looks up each id in the given source, casts the view to TextView and stores it on the target. It
 * then returns a ViewUnbinder holding that target. unbind nulls all six fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.example.wby.facaizhu.fragment.homepage;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.facaizhu.R;

public class Huangjin_fragment$$ViewBinder<T extends Huangjin_fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, naming the field, if the id is absent. Every id here must therefore
    // exist in the inflated layout.
    target.huangjinVipTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.huangjin_vip_title, "field 'huangjinVipTitle'"), R.id.huangjin_vip_title, "field 'huangjinVipTitle'");
    target.huangjinVipContent = (TextView) finder.castView(finder.findRequiredView(source, R.id.huangjin_vip_content, "field 'huangjinVipContent'"), R.id.huangjin_vip_content, "field 'huangjinVipContent'");
    target.huangjinVipTitle1 = (TextView) finder.castView(finder.findRequiredView(source, R.id.huangjin_vip_title1, "field 'huangjinVipTitle1'"), R.id.huangjin_vip_title1, "field 'huangjinVipTitle1'");
    target.huangjinVipContent1 = (TextView) finder.castView(finder.findRequiredView(source, R.id.huangjin_vip_content1, "field 'huangjinVipContent1'"), R.id.huangjin_vip_content1, "field 'huangjinVipContent1'");
    target.huangjinVipTitle2 = (TextView) finder.castView(finder.findRequiredView(source, R.id.huangjin_vip_title2, "field 'huangjinVipTitle2'"), R.id.huangjin_vip_title2, "field 'huangjinVipTitle2'");
    target.huangjinVipContent2 = (TextView) finder.castView(finder.findRequiredView(source, R.id.huangjin_vip_content2, "field 'huangjinVipContent2'"), R.id.huangjin_vip_content2, "field 'huangjinVipContent2'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own unbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends Huangjin_fragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Stops a second unbind once the bindings are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.huangjinVipTitle = null;
      target.huangjinVipContent = null;
      target.huangjinVipTitle1 = null;
      target.huangjinVipContent1 = null;
      target.huangjinVipTitle2 = null;
      target.huangjinVipContent2 = null;
    }
  }
}
