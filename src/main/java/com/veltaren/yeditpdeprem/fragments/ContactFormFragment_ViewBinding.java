/*
 * Wires ContactFormFragment's seven view fields to views found under the given source view, and
 * sends clicks on the drawer toggle and the send button to drawerToggleClicked and sendBtnClicked.
 * ButterKnife.bind in onCreateView builds it, and unbind reverses the wiring.
 */
package com.veltaren.yeditpdeprem.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class ContactFormFragment_ViewBinding implements Unbinder {
  private ContactFormFragment target;

  /**
   * Holds the drawer toggle view so that unbind can detach its listener.
   */
  private View view2131361932;

  /**
   * Holds the send button view for the same reason.
   */
  private View view2131362121;

  @UiThread
  public ContactFormFragment_ViewBinding(final ContactFormFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.the_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.the_progress_layout, "field 'progressLayout'", LinearLayout.class);
    // Each required lookup throws, naming the field, if the view is missing or has the wrong type.
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_contact_form, "field 'nameEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_contact_form, "field 'emailEt'", EditText.class);
    target.subjectEt = Utils.findRequiredViewAsType(source, R.id.subject_contact_form, "field 'subjectEt'", EditText.class);
    target.messageEt = Utils.findRequiredViewAsType(source, R.id.message_contact_form, "field 'messageEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.drawer_toggle, "method 'drawerToggleClicked'");
    view2131361932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawerToggleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_btn_contact_form, "method 'sendBtnClicked'");
    view2131362121 = view;
    // Taps in quick succession are dropped before reaching sendBtnClicked, so a fast double tap
    // does not normally start two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendBtnClicked();
      }
    });
  }

  /**
   * Can be called once; a second call throws. It nulls all seven fields and removes both click
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ContactFormFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.progressLayout = null;
    target.nameEt = null;
    target.emailEt = null;
    target.subjectEt = null;
    target.messageEt = null;

    view2131361932.setOnClickListener(null);
    view2131361932 = null;
    view2131362121.setOnClickListener(null);
    view2131362121 = null;
  }
}
