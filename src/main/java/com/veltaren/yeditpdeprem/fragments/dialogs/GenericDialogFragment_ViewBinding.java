/*
 * Binds a GenericDialogFragment on top of the parent's close-button binding. After the parent
 * constructor runs, it stores the title, body and both button views in the fragment. It also sends
 * the two button clicks to onPositiveBtnClicked and onNegativeBtnClicked. unbind clears those
 * fields and listeners, then lets the parent release the close button.
 */
package com.veltaren.yeditpdeprem.fragments.dialogs;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class GenericDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private GenericDialogFragment target;

  private View view2131361960;

  private View view2131361959;

  @UiThread
  public GenericDialogFragment_ViewBinding(final GenericDialogFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_toolbar_title, "field 'titleTv'", TextView.class);
    target.bodyTv = Utils.findRequiredViewAsType(source, R.id.generic_dialog_body_txt, "field 'bodyTv'", TextView.class);
    // Each button is both a field and a click target. So it is looked up once as a plain view,
    // cast to AppCompatButton for the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.generic_dialog_positive_btn, "field 'positiveBtn' and method 'onPositiveBtnClicked'");
    target.positiveBtn = Utils.castView(view, R.id.generic_dialog_positive_btn, "field 'positiveBtn'", AppCompatButton.class);
    view2131361960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.generic_dialog_negative_btn, "field 'negativeBtn' and method 'onNegativeBtnClicked'");
    target.negativeBtn = Utils.castView(view, R.id.generic_dialog_negative_btn, "field 'negativeBtn'", AppCompatButton.class);
    // Kept apart from target.negativeBtn so unbind can still remove the listener after it nulls
    // that field.
    view2131361959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the fragment's views are nulled. A
    // repeated call sees null and throws.
    GenericDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.bodyTv = null;
    target.positiveBtn = null;
    target.negativeBtn = null;

    view2131361960.setOnClickListener(null);
    view2131361960 = null;
    view2131361959.setOnClickListener(null);
    view2131361959 = null;

    // Called last, so the close button is released after this class's views.
    super.unbind();
  }
}
