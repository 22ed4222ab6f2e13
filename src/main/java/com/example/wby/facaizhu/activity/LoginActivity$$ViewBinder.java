/*
 * Looks up each view of the login layout by id, stores it in the matching LoginActivity field, and
 * gives each of the six clickable views a listener that forwards to the activity's single onClick.
 * bind must run after the activity's content view is set, because every lookup is required and
 * fails when an id is absent. The returned BindingHolder keeps the clickable views so unbind can
 * detach their listeners and null every field that bind filled. After that the holder refuses a
 * second unbind.
 */
package com.example.wby.facaizhu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.facaizhu.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * Each required lookup throws with the given description when the id is not found in source, so
   * a layout missing any of these ids fails here instead of leaving a null field behind.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    BindingHolder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.login_exit_btn, "field 'loginExitBtn' and method 'onClick'");
    target.loginExitBtn = finder.castView(view, R.id.login_exit_btn, "field 'loginExitBtn'");
    // Kept in the holder so unbindViews can remove the listener from the exact view that received
    // it, without reading the activity's field.
    unbinder.exitView = view;
    // The debouncing listener drops repeated clicks that arrive before the current one has been
    // handled. Every click goes to the one onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text fields get no click handler, so the holder keeps nothing for them.
    target.accountNumberText = finder.castView(finder.findRequiredView(source, R.id.account_number_text, "field 'accountNumberText'"), R.id.account_number_text, "field 'accountNumberText'");
    target.accountPasswordText = finder.castView(finder.findRequiredView(source, R.id.account_password_text, "field 'accountPasswordText'"), R.id.account_password_text, "field 'accountPasswordText'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_password, "field 'forgotPassword' and method 'onClick'");
    target.forgotPassword = finder.castView(view, R.id.forgot_password, "field 'forgotPassword'");
    unbinder.forgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_regist_text, "field 'userRegistText' and method 'onClick'");
    target.userRegistText = finder.castView(view, R.id.user_regist_text, "field 'userRegistText'");
    unbinder.registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_phone_clean_img, "field 'loginPhoneCleanImg' and method 'onClick'");
    target.loginPhoneCleanImg = finder.castView(view, R.id.login_phone_clean_img, "field 'loginPhoneCleanImg'");
    unbinder.phoneCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_pwd_clean_img, "field 'loginPwdCleanImg' and method 'onClick'");
    target.loginPwdCleanImg = finder.castView(view, R.id.login_pwd_clean_img, "field 'loginPwdCleanImg'");
    unbinder.pwdCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.coordinator = finder.castView(finder.findRequiredView(source, R.id.coordinator, "field 'coordinator'"), R.id.coordinator, "field 'coordinator'");
    return unbinder;
  }

  /**
   * Overridable factory for the holder that bind returns and that later undoes the bindings.
   */
  protected BindingHolder<T> createUnbinder(T target) {
    return new BindingHolder<T>(target);
  }

  protected static class BindingHolder<T extends LoginActivity> implements Unbinder {
    private T target;

    View exitView;

    View loginView;

    View forgotView;

    View registView;

    View phoneCleanView;

    View pwdCleanView;

    protected BindingHolder(T target) {
      this.target = target;
    }

    /**
     * Clearing target makes the holder single-use: a second call throws rather than touching the
     * views of a finished activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    /**
     * Removes each listener through the holder's stored views and nulls every activity field set
     * in bind, so the activity no longer references its views afterwards.
     */
    protected void unbindViews(T target) {
      exitView.setOnClickListener(null);
      target.loginExitBtn = null;
      target.accountNumberText = null;
      target.accountPasswordText = null;
      loginView.setOnClickListener(null);
      target.loginBtn = null;
      forgotView.setOnClickListener(null);
      target.forgotPassword = null;
      registView.setOnClickListener(null);
      target.userRegistText = null;
      phoneCleanView.setOnClickListener(null);
      target.loginPhoneCleanImg = null;
      pwdCleanView.setOnClickListener(null);
      target.loginPwdCleanImg = null;
      target.coordinator = null;
    }
  }
}
