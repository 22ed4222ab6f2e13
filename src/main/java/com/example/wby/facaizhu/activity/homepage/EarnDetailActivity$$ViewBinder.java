/*
 * Generated by ButterKnife for EarnDetailActivity. It connects that screen's layout views to the
 * activity's fields and routes taps on the exit button to the activity's onClick. bind looks up
 * each required view by id, casts it, stores it in the target, and returns an unbinder. The
 * unbinder later detaches the click listener and nulls those same fields.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.facaizhu.R;

public class EarnDetailActivity$$ViewBinder<T extends EarnDetailActivity>
    implements ViewBinder<T> {
  /**
   * Each findRequiredView fails with an exception if the id is absent from the layout. Each
   * castView fails if the view's type does not match the field's type. Binding must therefore run
   * after the activity's content view is set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.earn_exit_btn, "field 'earnExitBtn' and method 'onClick'");
    target.earnExitBtn = finder.castView(view, R.id.earn_exit_btn, "field 'earnExitBtn'");
    // The exit button is remembered here so that unbind can remove the listener from exactly this
    // view.
    unbinder.clickView = view;
    // DebouncingOnClickListener forwards the tap to target.onClick, passing the tapped view, so
    // the activity's switch on view id decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.earn_yuan, "field 'earnYuan'");
    target.earnYuan = finder.castView(view, R.id.earn_yuan, "field 'earnYuan'");
    view = finder.findRequiredView(source, R.id.earn_state, "field 'earnState'");
    target.earnState = finder.castView(view, R.id.earn_state, "field 'earnState'");
    view = finder.findRequiredView(source, R.id.corpus, "field 'corpus'");
    target.corpus = finder.castView(view, R.id.corpus, "field 'corpus'");
    view = finder.findRequiredView(source, R.id.cash_coupon, "field 'cashCoupon'");
    target.cashCoupon = finder.castView(view, R.id.cash_coupon, "field 'cashCoupon'");
    view = finder.findRequiredView(source, R.id.chanpin_name, "field 'chanpinName'");
    target.chanpinName = finder.castView(view, R.id.chanpin_name, "field 'chanpinName'");
    view = finder.findRequiredView(source, R.id.yuqi_shouyi, "field 'yuqiShouyi'");
    target.yuqiShouyi = finder.castView(view, R.id.yuqi_shouyi, "field 'yuqiShouyi'");
    view = finder.findRequiredView(source, R.id.earn_interest, "field 'earnInterest'");
    target.earnInterest = finder.castView(view, R.id.earn_interest, "field 'earnInterest'");
    view = finder.findRequiredView(source, R.id.earn_day, "field 'earnDay'");
    target.earnDay = finder.castView(view, R.id.earn_day, "field 'earnDay'");
    view = finder.findRequiredView(source, R.id.earn_time, "field 'earnTime'");
    target.earnTime = finder.castView(view, R.id.earn_time, "field 'earnTime'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends EarnDetailActivity> implements Unbinder {
    private T target;

    View clickView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target makes unbinding one-shot: a second call finds target null and throws
     * IllegalStateException instead of clearing the views twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      // The listener is cleared before the fields are nulled. This keeps the anonymous listener,
      // which captures target, from holding the activity after unbinding.
      clickView.setOnClickListener(null);
      target.earnExitBtn = null;
      target.earnYuan = null;
      target.earnState = null;
      target.corpus = null;
      target.cashCoupon = null;
      target.chanpinName = null;
      target.yuqiShouyi = null;
      target.earnInterest = null;
      target.earnDay = null;
      target.earnTime = null;
    }
  }
}
