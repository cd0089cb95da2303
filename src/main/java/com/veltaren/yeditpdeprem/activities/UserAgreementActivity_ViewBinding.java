/*
 * Wires UserAgreementActivity's terms text and its two buttons to a view hierarchy, and later
 * releases them. The constructor stores the text view into the activity and gives each button a
 * debouncing listener that forwards to agreeToTerms or declineTerms. unbind succeeds once: it
 * clears the activity field, detaches both listeners and drops the held views.
 */
package com.veltaren.yeditpdeprem.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  private View agreeToTermsBtn;

  private View cancelTermsBtn;

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    // Uses the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView.
    target.termsTxt = Utils.findRequiredViewAsType(source, R.id.the_terms_text, "field 'termsTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agree_to_terms_btn, "method 'agreeToTerms'");
    agreeToTermsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreeToTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_terms_btn, "method 'declineTerms'");
    cancelTermsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.declineTerms();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termsTxt = null;

    // The listeners capture the activity, so they are removed before the views are dropped.
    agreeToTermsBtn.setOnClickListener(null);
    agreeToTermsBtn = null;
    cancelTermsBtn.setOnClickListener(null);
    cancelTermsBtn = null;
  }
}
