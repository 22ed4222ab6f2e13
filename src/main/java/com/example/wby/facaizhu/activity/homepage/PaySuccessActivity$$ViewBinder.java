/*
 * Wires up the pay-success screen's views once its layout is set. bind finds the exit icon and the
 * recycler view by id and stores them in the target's fields. It also gives the exit icon a
 * debounced click that calls the target's onClick. The returned unbinder keeps the exit view, so
 * unbind can remove that listener and null both fields.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.facaizhu.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class PaySuccessActivity$$ViewBinder<T extends com.example.wby.facaizhu.activity.homepage.PaySuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pay_success_exit_btn, "field 'paySuccessExitBtn' and method 'onClick'");
    target.paySuccessExitBtn = (ImageView) finder.castView(view, R.id.pay_success_exit_btn, "field 'paySuccessExitBtn'");
    // Kept so clearViews can remove the click listener set just below.
    unbinder.exitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = (EasyRecyclerView) finder.castView(view, R.id.content_view, "field 'contentView'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends com.example.wby.facaizhu.activity.homepage.PaySuccessActivity> implements Unbinder {
    private T target;

    View exitBtnView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after clearing, so a second unbind throws
      // instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      exitBtnView.setOnClickListener(null);
      target.paySuccessExitBtn = null;
      target.contentView = null;
    }
  }
}
