/*
 * Looks up the region dialog's title, image, heading and body views in the inflated layout and
 * stores them in the fragment's fields; no clicks are bound. unbind throws if it has already run,
 * otherwise it nulls those fields and then releases the superclass binding.
 */
package com.veltaren.yeditpdeprem.fragments.dialogs;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class RegionsDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
    private RegionsDialogFragment target;

    @UiThread
    public RegionsDialogFragment_ViewBinding(RegionsDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or holds another view type, and the quoted text
        // names the field in the message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_toolbar_title, "field 'titleTv'", TextView.class);
        target.regionImage = Utils.findRequiredViewAsType(source, R.id.image_regions, "field 'regionImage'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text_regions, "field 'titleText'", TextView.class);
        target.bodyText = Utils.findRequiredViewAsType(source, R.id.body_text_regions, "field 'bodyText'", TextView.class);
    }

    @Override
    public void unbind() {
        RegionsDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.regionImage = null;
        target.titleText = null;
        target.bodyText = null;

        super.unbind();
    }
}
