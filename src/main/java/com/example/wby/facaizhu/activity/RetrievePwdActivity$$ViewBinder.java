/*
 * Fills RetrievePwdActivity's exit-button and container fields from the layout and makes the exit
 * button call the activity's onClick. It returns an unbinder that later removes that listener and
 * nulls both fields. A missing id fails during bind, and the quoted description names the field.
 */
package com.example.wby.facaizhu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.facaizhu.R;

public class RetrievePwdActivity$$ViewBinder<T extends RetrievePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RetrievePwdUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.retrieve_exit_btn, "field 'retrieveExitBtn' and method 'onClick'");
    target.retrieveExitBtn = finder.castView(view, R.id.retrieve_exit_btn, "field 'retrieveExitBtn'");
    // The button is kept on the unbinder because its activity field is nulled during clearing, yet
    // its listener must still be removed.
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.retrieveFragment = finder.castView(finder.findRequiredView(source, R.id.retrieve_fragment, "field 'retrieveFragment'"), R.id.retrieve_fragment, "field 'retrieveFragment'");
    return unbinder;
  }

  protected RetrievePwdUnbinder<T> createUnbinder(T target) {
    return new RetrievePwdUnbinder<>(target);
  }

  protected static class RetrievePwdUnbinder<T extends RetrievePwdActivity> implements Unbinder {
    private T target;

    View clickView;

    protected RetrievePwdUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Bindings can be cleared only once; a second call finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      clickView.setOnClickListener(null);
      target.retrieveExitBtn = null;
      target.retrieveFragment = null;
    }
  }
}
