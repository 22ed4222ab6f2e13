/*
 * Binds ConfirmFragment's views: bind looks up each required view in source, casts it into the
 * target's field, and for the two clear icons and the confirm button attaches a debouncing click
 * listener that forwards to target.onClick. Those three clickable views are also kept on a
 * ConfirmUnbinder. Its unbind removes their listeners and nulls all five fields. bind must run
 * before unbind, and unbind works once; a second call throws.
 */
package com.example.wby.facaizhu.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.facaizhu.R;

/**
 * ConfirmFragment 的 VIEW 绑定类
 */

public class ConfirmFragment$$ViewBinder<T extends ConfirmFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the layout, so a layout without any of these
   * five ids fails here rather than later with a null field.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ConfirmUnbinder<T> unbinder = createUnbinder(target);
    target.confirmpwdFirstPwd = finder.castView(finder.findRequiredView(source, R.id.confirmpwd_first_pwd, "field 'confirmpwdFirstPwd'"), R.id.confirmpwd_first_pwd, "field 'confirmpwdFirstPwd'");
    View view;
    // One lookup feeds both the field and the listener, and the same View is stored on the
    // unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.confirmpwd_first_clean_img, "field 'confirmpwdFirstCleanImg' and method 'onClick'");
    target.confirmpwdFirstCleanImg = finder.castView(view, R.id.confirmpwd_first_clean_img, "field 'confirmpwdFirstCleanImg'");
    unbinder.firstCleanView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.confirmpwdTwoPwd = finder.castView(finder.findRequiredView(source, R.id.confirmpwd_two_pwd, "field 'confirmpwdTwoPwd'"), R.id.confirmpwd_two_pwd, "field 'confirmpwdTwoPwd'");
    view = finder.findRequiredView(source, R.id.confirmpwd_two_clean_img, "field 'confirmpwdTwoCleanImg' and method 'onClick'");
    target.confirmpwdTwoCleanImg = finder.castView(view, R.id.confirmpwd_two_clean_img, "field 'confirmpwdTwoCleanImg'");
    unbinder.twoCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmpwd_btn, "field 'confirmpwdBtn' and method 'onClick'");
    target.confirmpwdBtn = finder.castView(view, R.id.confirmpwd_btn, "field 'confirmpwdBtn'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /** Creates the unbinder for the target. Override to return a subclass. */
  protected ConfirmUnbinder<T> createUnbinder(T target) {
    return new ConfirmUnbinder<>(target);
  }

  /**
   * Holds the target and the three views that got listeners, so unbinding needs no further
   * lookups.
   */
  protected static class ConfirmUnbinder<T extends ConfirmFragment> implements Unbinder {
    private T target;

    View firstCleanView;

    View twoCleanView;

    View confirmView;

    protected ConfirmUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing the target is what makes a second unbind call throw.
      this.target = null;
    }

    /**
     * Fields without listeners are only nulled; the clickable ones have their listener detached
     * first so the views no longer call back into the fragment.
     */
    protected void unbindViews(T target) {
      target.confirmpwdFirstPwd = null;

      firstCleanView.setOnClickListener(null);
      target.confirmpwdFirstCleanImg = null;

      target.confirmpwdTwoPwd = null;

      twoCleanView.setOnClickListener(null);
      target.confirmpwdTwoCleanImg = null;

      confirmView.setOnClickListener(null);
      target.confirmpwdBtn = null;
    }
  }
}
