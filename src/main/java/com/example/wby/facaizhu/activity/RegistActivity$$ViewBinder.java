/*
 * Connects a RegistActivity to its inflated layout: bind looks up each required view by id, casts
 * it into the matching activity field, and attaches a click listener on the exit button that calls
 * the activity's onClick. The returned RegistUnbinder keeps that button so unbind can later detach
 * the listener and null all eight fields that bind set. bind must run first, and unbind may run
 * only once.
 */
package com.example.wby.facaizhu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.facaizhu.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RegistUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The same view serves both a field and a click handler, so it is looked up once and kept in a
    // local. The quoted description is what a failed lookup reports, and it names both uses.
    view = finder.findRequiredView(source, R.id.regist_exit_btn, "field 'registExitBtn' and method 'onClick'");
    target.registExitBtn = finder.castView(view, R.id.regist_exit_btn, "field 'registExitBtn'");
    unbinder.clickView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap reaches onClick, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.settingPhone = finder.castView(finder.findRequiredView(source, R.id.setting_phone, "field 'settingPhone'"), R.id.setting_phone, "field 'settingPhone'");
    target.settingLoginPassword = finder.castView(finder.findRequiredView(source, R.id.setting_login_password, "field 'settingLoginPassword'"), R.id.setting_login_password, "field 'settingLoginPassword'");
    target.getTiyanjin = finder.castView(finder.findRequiredView(source, R.id.get_tiyanjin, "field 'getTiyanjin'"), R.id.get_tiyanjin, "field 'getTiyanjin'");
    target.registSendPhoneContent = finder.castView(finder.findRequiredView(source, R.id.regist_send_phone_content, "field 'registSendPhoneContent'"), R.id.regist_send_phone_content, "field 'registSendPhoneContent'");
    target.registCodeLayout = finder.castView(finder.findRequiredView(source, R.id.regist_code_layout, "field 'registCodeLayout'"), R.id.regist_code_layout, "field 'registCodeLayout'");
    target.registFragment = finder.castView(finder.findRequiredView(source, R.id.regist_fragment, "field 'registFragment'"), R.id.regist_fragment, "field 'registFragment'");
    target.buzhou_layout = finder.castView(finder.findRequiredView(source, R.id.regist_buzhou_layout, "field 'buzhou_layout'"), R.id.regist_buzhou_layout, "field 'buzhou_layout'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return its own unbinder type.
   */
  protected RegistUnbinder<T> createUnbinder(T target) {
    return new RegistUnbinder<>(target);
  }

  protected static class RegistUnbinder<T extends RegistActivity> implements Unbinder {
    private T target;

    /**
     * The view is held apart from the activity field because clearBindings nulls that field but
     * still has to reach the view to remove its listener.
     */
    View clickView;

    protected RegistUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      clickView.setOnClickListener(null);
      target.registExitBtn = null;
      target.settingPhone = null;
      target.settingLoginPassword = null;
      target.getTiyanjin = null;
      target.registSendPhoneContent = null;
      target.registCodeLayout = null;
      target.registFragment = null;
      target.buzhou_layout = null;
    }
  }
}
