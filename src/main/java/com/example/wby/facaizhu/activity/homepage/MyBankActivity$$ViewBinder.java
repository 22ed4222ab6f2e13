/*
 * Binds five views of MyBankActivity's layout into its fields and routes clicks on the exit button
 * and the limit text to the activity's onClick. Each view is found with findRequiredView and cast
 * to its field type. The two clickable views get a DebouncingOnClickListener and are also stored
 * in the unbinder, which needs them to remove those listeners on unbind. unbind clears listeners
 * and fields once; a second call throws.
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

public class MyBankActivity$$ViewBinder<T extends MyBankActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    MyBankViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mybank_exit_btn, "field 'mybankExitBtn' and method 'onClick'");
    target.mybankExitBtn = (ImageView) finder.castView(view, R.id.mybank_exit_btn, "field 'mybankExitBtn'");
    // Stored so that unbindViews can detach the listener through the view itself, independent of
    // the activity's field.
    unbinder.exitButton = view;
    // DebouncingOnClickListener drops further clicks on debounced views until the main thread has
    // moved past the current click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mybank_icon, "field 'mybankIcon'");
    target.mybankIcon = (ImageView) finder.castView(view, R.id.mybank_icon, "field 'mybankIcon'");
    view = finder.findRequiredView(source, R.id.mybank_name, "field 'mybankName'");
    target.mybankName = (TextView) finder.castView(view, R.id.mybank_name, "field 'mybankName'");
    view = finder.findRequiredView(source, R.id.mybank_number, "field 'mybankNumber'");
    target.mybankNumber = (TextView) finder.castView(view, R.id.mybank_number, "field 'mybankNumber'");
    view = finder.findRequiredView(source, R.id.mybank_info, "field 'mybankInfo' and method 'onClick'");
    target.mybankInfo = (TextView) finder.castView(view, R.id.mybank_info, "field 'mybankInfo'");
    unbinder.infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    return unbinder;
  }

  protected MyBankViewUnbinder<T> createUnbinder(T target) {
    return new MyBankViewUnbinder<T>(target);
  }

  protected static class MyBankViewUnbinder<T extends MyBankActivity> implements Unbinder {
    View exitButton;

    View infoView;

    private T target;

    protected MyBankViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      // The listeners capture the target, so they are removed through the stored views before the
      // fields are nulled.
      exitButton.setOnClickListener(null);
      target.mybankExitBtn = null;
      target.mybankIcon = null;
      target.mybankName = null;
      target.mybankNumber = null;
      infoView.setOnClickListener(null);
      target.mybankInfo = null;
    }
  }
}
