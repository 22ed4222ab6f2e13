/*
 * Wires SnappedActivity's views and click handling. bind finds the coupon label and the pay button
 * by id and stores them in the activity's fields. It then attaches one debouncing listener each to
 * the pay, exit and recharge views, and all three forward to the activity's single onClick. The
 * returned unbinder keeps those three views so that unbind can detach the listeners and null the
 * fields, and it may run only once.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.facaizhu.R;

public class SnappedActivity$$ViewBinder<T extends SnappedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each view can be stored in it as soon as it is found, ready
    // for unbind to clear its listener.
    SnappedUnbinder<T> unbinder = createUnbinder(target);
    target.snappedKajuan = finder.castView(finder.findRequiredView(source, R.id.snapped_kajuan, "field 'snappedKajuan'"), R.id.snapped_kajuan, "field 'snappedKajuan'");
    View view;
    // findRequiredView fails when the id is absent, so all three ids must exist in the given
    // source.
    view = finder.findRequiredView(source, R.id.lijizhifu_btn, "field 'lijizhifuBtn' and method 'onClick'");
    target.lijizhifuBtn = finder.castView(view, R.id.lijizhifu_btn, "field 'lijizhifuBtn'");
    unbinder.lijizhifuView = view;
    // Debouncing drops a click that follows another in quick succession, so a double tap on pay
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.snapped_exit_btn, "method 'onClick'");
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.snapped_chongzhi, "method 'onClick'");
    unbinder.chongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected SnappedUnbinder<T> createUnbinder(T target) {
    return new SnappedUnbinder<T>(target);
  }

  protected static class SnappedUnbinder<T extends SnappedActivity> implements Unbinder {
    private T target;

    View lijizhifuView;

    View exitView;

    View chongzhiView;

    protected SnappedUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target makes a second unbind fail with this exception instead of touching views
      // that are no longer bound.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.snappedKajuan = null;

      lijizhifuView.setOnClickListener(null);
      target.lijizhifuBtn = null;

      exitView.setOnClickListener(null);
      chongzhiView.setOnClickListener(null);
    }
  }
}
