/*
 * Connects a SendGiftFragment to the views of its inflated layout. The constructor stores the
 * toolbar and title views in the fragment. It then attaches click listeners to the drawer toggle
 * and the five gift buttons, each calling the matching fragment method. Each clickable view is
 * also kept in a field so unbind can detach its listener. unbind works once: it clears the
 * fragment fields, removes every listener and drops the stored views.
 */
package com.veltaren.yeditpdeprem.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class SendGiftFragment_ViewBinding implements Unbinder {
  /**
   * unbind uses this to reach the fragment and then sets it to null, which is how a second unbind
   * is detected.
   */
  private SendGiftFragment target;

  private View view2131361932;

  private View view2131361843;

  private View view2131361845;

  private View view2131361844;

  private View view2131361842;

  private View view2131361841;

  @UiThread
  public SendGiftFragment_ViewBinding(final SendGiftFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // type. The quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.the_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.drawer_toggle, "method 'drawerToggleClicked'");
    view2131361932 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawerToggleClicked();
      }
    });
    // Buttons and handlers pair up one to one, from button_gift_one calling buyGiftForOne to
    // button_gift_five calling buyGiftForFive.
    view = Utils.findRequiredView(source, R.id.button_gift_one, "method 'buyGiftForOne'");
    view2131361843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyGiftForOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_gift_two, "method 'buyGiftForTwo'");
    view2131361845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyGiftForTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_gift_three, "method 'buyGiftForThree'");
    view2131361844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyGiftForThree();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_gift_four, "method 'buyGiftForFour'");
    view2131361842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyGiftForFour();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_gift_five, "method 'buyGiftForFive'");
    view2131361841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyGiftForFive();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first. A second call finds the field null and
    // throws.
    SendGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;

    // Removing the listeners cuts the link from the views back to the fragment, so a view that
    // outlives this binding cannot call into it.
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
    view2131361843.setOnClickListener(null);
    view2131361843 = null;
    view2131361845.setOnClickListener(null);
    view2131361845 = null;
    view2131361844.setOnClickListener(null);
    view2131361844 = null;
    view2131361842.setOnClickListener(null);
    view2131361842 = null;
    view2131361841.setOnClickListener(null);
    view2131361841 = null;
  }
}
