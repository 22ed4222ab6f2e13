/*
 * Assigns TradePwdActivity's exit button, fragment container, notice text and notice layout from
 * the inflated layout. It routes exit-button clicks through a debouncing listener to the
 * activity's onClick. The returned TradePwdUnbinder keeps the clicked view so unbind can detach
 * its listener and null all four fields, and unbind works only once.
 */
package com.example.wby.facaizhu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.facaizhu.R;

public class TradePwdActivity$$ViewBinder<T extends TradePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TradePwdUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.trade_exit_btn, "field 'tradeExitBtn' and method 'onClick'");
    target.tradeExitBtn = finder.castView(view, R.id.trade_exit_btn, "field 'tradeExitBtn'");
    // The view is stored separately because clearBindings sets tradeExitBtn to null but must still
    // reach this view to drop the listener.
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tradeFl = finder.castView(finder.findRequiredView(source, R.id.trade_fl, "field 'tradeFl'"), R.id.trade_fl, "field 'tradeFl'");
    target.tradeSendPhoneContent = finder.castView(finder.findRequiredView(source, R.id.trade_send_phone_content, "field 'tradeSendPhoneContent'"), R.id.trade_send_phone_content, "field 'tradeSendPhoneContent'");
    target.tradeCodeLayout = finder.castView(finder.findRequiredView(source, R.id.trade_code_layout, "field 'tradeCodeLayout'"), R.id.trade_code_layout, "field 'tradeCodeLayout'");
    return unbinder;
  }

  /**
   * A subclass may override this to supply its own unbinder.
   */
  protected TradePwdUnbinder<T> createUnbinder(T target) {
    return new TradePwdUnbinder<>(target);
  }

  protected static class TradePwdUnbinder<T extends TradePwdActivity> implements Unbinder {
    private T target;

    View clickView;

    protected TradePwdUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the first left target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * The listener is removed first. The anonymous listener holds target, so leaving it on the
     * view would keep the activity reachable through it.
     */
    protected void clearBindings(T target) {
      clickView.setOnClickListener(null);
      target.tradeExitBtn = null;
      target.tradeFl = null;
      target.tradeSendPhoneContent = null;
      target.tradeCodeLayout = null;
    }
  }
}
