/*
 * Binds four views of MessageDetailActivity's layout into its fields and returns an unbinder that
 * clears them again. bind looks up each id in source with findRequiredView, which throws when a
 * required view is absent, then casts the view to the field's type. The unbinder keeps the target
 * until unbind, which nulls the four fields and throws if it is called a second time.
 */
package com.example.wby.facaizhu.activity.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.example.wby.facaizhu.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds only the target, since none of these four views gets a listener that
    // would need removing.
    MessageViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.message_detail_exit_btn, "field 'messageDetailExitBtn'");
    target.messageDetailExitBtn = (ImageView) finder.castView(view, R.id.message_detail_exit_btn, "field 'messageDetailExitBtn'");
    view = finder.findRequiredView(source, R.id.msg_detail_title, "field 'msgDetailTitle'");
    target.msgDetailTitle = (TextView) finder.castView(view, R.id.msg_detail_title, "field 'msgDetailTitle'");
    view = finder.findRequiredView(source, R.id.msg_detail_time, "field 'msgDetailTime'");
    target.msgDetailTime = (TextView) finder.castView(view, R.id.msg_detail_time, "field 'msgDetailTime'");
    view = finder.findRequiredView(source, R.id.msg_detail_user, "field 'msgDetailUser'");
    target.msgDetailUser = (TextView) finder.castView(view, R.id.msg_detail_user, "field 'msgDetailUser'");
    return unbinder;
  }

  protected MessageViewUnbinder<T> createUnbinder(T target) {
    return new MessageViewUnbinder<T>(target);
  }

  protected static class MessageViewUnbinder<T extends MessageDetailActivity> implements Unbinder {
    private T target;

    protected MessageViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is set to null after clearing, so a second unbind fails with IllegalStateException
     * instead of touching the activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.messageDetailExitBtn = null;
      target.msgDetailTitle = null;
      target.msgDetailTime = null;
      target.msgDetailUser = null;
    }
  }
}
