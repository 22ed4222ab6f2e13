/*
 * Binds RegistSettingPhoneFragment's six views: the phone input, its clear icon, the code input,
 * the send-code button, the next button and the agreement text. The clear icon, the send-code
 * button and the next button each get a debouncing click listener that forwards to target.onClick,
 * and each is recorded on a RegistUnbinder. unbind detaches those three listeners and nulls all
 * six fields. It can run once after bind; a second call throws.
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
 *  RegistSettingPhoneFragment  的VIEW 绑定类
 */

public class RegistSettingPhoneFragment$$ViewBinder<T extends RegistSettingPhoneFragment> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of the six ids makes bind throw.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    RegistUnbinder<T> unbinder = createUnbinder(target);
    target.userPhoneText = finder.castView(finder.findRequiredView(source, R.id.user_phone_text, "field 'userPhoneText'"), R.id.user_phone_text, "field 'userPhoneText'");
    View view;
    // The same View goes into the field, the unbinder and the listener, so the listener can be
    // removed on unbind without another lookup.
    view = finder.findRequiredView(source, R.id.regist_phone_clean_img, "field 'registPhoneCleanImg' and method 'onClick'");
    target.registPhoneCleanImg = finder.castView(view, R.id.regist_phone_clean_img, "field 'registPhoneCleanImg'");
    unbinder.registCleanView = view;
    // Debouncing drops a click that arrives before the previous one has been handled, which keeps
    // a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userAuthCode = finder.castView(finder.findRequiredView(source, R.id.user_auth_code, "field 'userAuthCode'"), R.id.user_auth_code, "field 'userAuthCode'");
    view = finder.findRequiredView(source, R.id.send_code_btn, "field 'sendCodeBtn' and method 'onClick'");
    target.sendCodeBtn = finder.castView(view, R.id.send_code_btn, "field 'sendCodeBtn'");
    unbinder.sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement text is bound as a field only; it gets no click listener, so the unbinder
    // holds no reference to it.
    target.facaizhuUserAgreement = finder.castView(finder.findRequiredView(source, R.id.facaizhu_user_agreement, "field 'facaizhuUserAgreement'"), R.id.facaizhu_user_agreement, "field 'facaizhuUserAgreement'");
    return unbinder;
  }

  /** Creates the unbinder for the target. Override to return a subclass. */
  protected RegistUnbinder<T> createUnbinder(T target) {
    return new RegistUnbinder<>(target);
  }

  /**
   * Keeps the target plus the three views that received listeners.
   */
  protected static class RegistUnbinder<T extends RegistSettingPhoneFragment> implements Unbinder {
    private T target;

    View registCleanView;

    View sendCodeView;

    View nextView;

    protected RegistUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing the target makes any later unbind call throw.
      this.target = null;
    }

    /**
     * Listeners are detached before the fields are nulled, so the views stop forwarding clicks to
     * a fragment whose fields are gone.
     */
    protected void unbindViews(T target) {
      target.userPhoneText = null;

      registCleanView.setOnClickListener(null);
      target.registPhoneCleanImg = null;

      target.userAuthCode = null;

      sendCodeView.setOnClickListener(null);
      target.sendCodeBtn = null;

      nextView.setOnClickListener(null);
      target.nextBtn = null;

      target.facaizhuUserAgreement = null;
    }
  }
}
