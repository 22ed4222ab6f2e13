/*
 * Wires the nine ImageView and TextView fields of Baiyin_fragment to views found by id, and clears
 * them again later. bind looks up each id in the source through the Finder, casts the view to the
 * field's type and stores it on the target. It then returns an Unbinder that holds the target, and
 * calling unbind on it nulls the same nine fields. findRequiredView is ButterKnife's required
 * lookup, so a missing id makes the bind fail rather than leave a null field.
 */
package com.example.wby.facaizhu.fragment.homepage;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.facaizhu.R;

public class Baiyin_fragment$$ViewBinder<T extends Baiyin_fragment> implements ViewBinder<T> {
  /**
   * The unbinder is made first through the overridable createUnbinder. The string passed with each
   * id names the field the Finder reports if the lookup or cast fails.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.vipItemImg = finder.castView(finder.findRequiredView(source, R.id.vip_item_img, "field 'vipItemImg'"), R.id.vip_item_img, "field 'vipItemImg'");
    target.vipItemTitle = finder.castView(finder.findRequiredView(source, R.id.vip_item_title, "field 'vipItemTitle'"), R.id.vip_item_title, "field 'vipItemTitle'");
    target.vipItemContent = finder.castView(finder.findRequiredView(source, R.id.vip_item_content, "field 'vipItemContent'"), R.id.vip_item_content, "field 'vipItemContent'");
    target.vipItemImg1 = finder.castView(finder.findRequiredView(source, R.id.vip_item_img1, "field 'vipItemImg1'"), R.id.vip_item_img1, "field 'vipItemImg1'");
    target.vipItemTitle1 = finder.castView(finder.findRequiredView(source, R.id.vip_item_title1, "field 'vipItemTitle1'"), R.id.vip_item_title1, "field 'vipItemTitle1'");
    target.vipItemContent1 = finder.castView(finder.findRequiredView(source, R.id.vip_item_content1, "field 'vipItemContent1'"), R.id.vip_item_content1, "field 'vipItemContent1'");
    target.vipItemImg2 = finder.castView(finder.findRequiredView(source, R.id.vip_item_img2, "field 'vipItemImg2'"), R.id.vip_item_img2, "field 'vipItemImg2'");
    target.vipItemTitle2 = finder.castView(finder.findRequiredView(source, R.id.vip_item_title2, "field 'vipItemTitle2'"), R.id.vip_item_title2, "field 'vipItemTitle2'");
    target.vipItemContent2 = finder.castView(finder.findRequiredView(source, R.id.vip_item_content2, "field 'vipItemContent2'"), R.id.vip_item_content2, "field 'vipItemContent2'");
    return unbinder;
  }

  /**
   * Protected factory; a subclass can return its own ViewUnbinder subtype without changing bind.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind runs. The target field also serves as the flag that
   * records whether the bindings were already cleared.
   */
  protected static class ViewUnbinder<T extends Baiyin_fragment> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference marks this unbinder as used and stops it keeping the fragment
      // reachable.
      target = null;
    }

    protected void unbindViews(T target) {
      target.vipItemImg = null;
      target.vipItemTitle = null;
      target.vipItemContent = null;
      target.vipItemImg1 = null;
      target.vipItemTitle1 = null;
      target.vipItemContent1 = null;
      target.vipItemImg2 = null;
      target.vipItemTitle2 = null;
      target.vipItemContent2 = null;
    }
  }
}
