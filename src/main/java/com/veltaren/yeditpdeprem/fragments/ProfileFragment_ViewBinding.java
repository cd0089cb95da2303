/*
 * Connects ProfileFragment's annotated fields and click handlers to the views of its inflated
 * layout, all in the constructor. Each clickable view is kept in a field so unbind can later
 * remove its listener. unbind then clears every view field in the fragment. The two steps must
 * happen in that order, and unbind may run only once per binding.
 */
package com.veltaren.yeditpdeprem.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards, and that null is how a second unbind is
     * detected.
     */
    private ProfileFragment target;

    /**
     * Each clickable view is stored so its listener can be removed in unbind; there are nine, one
     * per click handler.
     */
    private View view2131362072;
    private View view2131362074;
    private View view2131362073;
    private View view2131362083;
    private View view2131361817;
    private View view2131361819;
    private View view2131361818;
    private View view2131362087;
    private View view2131361932;

    @UiThread
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field when the view is missing
        // or of another type, so a layout change surfaces here rather than as a null later.
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.the_progress_layout, "field 'progressLayout'", LinearLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.profile_main_layout, "field 'mainLayout'", ConstraintLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_profile, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_profile, "field 'toolbarTitle'", TextView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.profile_name_text, "field 'nameEt'", EditText.class);
        target.surnameEt = Utils.findRequiredViewAsType(source, R.id.profile_surname_text, "field 'surnameEt'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.profile_phone_text, "field 'phoneEt'", EditText.class);
        // Views that are both a field and a click target are looked up once, cast for the field,
        // stored for unbind, and given their listener.
        view = Utils.findRequiredView(source, R.id.profile_buy_btn, "field 'buyBtn' and method 'buy'");
        target.buyBtn = Utils.castView(view, R.id.profile_buy_btn, "field 'buyBtn'", TextView.class);
        view2131362072 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled. A quick double tap therefore opens only one purchase dialog; the click is then
        // forwarded to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buy();
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_buy_monthly_btn, "field 'buyMonthlyBtn' and method 'buyMonthlyClicked'");
        target.buyMonthlyBtn = Utils.castView(view, R.id.profile_buy_monthly_btn, "field 'buyMonthlyBtn'", TextView.class);
        view2131362074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyMonthlyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_buy_gift_btn, "field 'buyGiftBtn' and method 'openGiftsClicked'");
        target.buyGiftBtn = Utils.castView(view, R.id.profile_buy_gift_btn, "field 'buyGiftBtn'", ImageView.class);
        view2131362073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openGiftsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_send_gifts_btn, "field 'sendMyGifts' and method 'sendGiftClicked'");
        target.sendMyGifts = Utils.castView(view, R.id.profile_send_gifts_btn, "field 'sendMyGifts'", TextView.class);
        view2131362083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendGiftClicked();
            }
        });
        // The three edit toggles, the update button and the drawer toggle have no fields; only
        // their click handlers are wired.
        view = Utils.findRequiredView(source, R.id.activate_name_edit, "method 'activateNameEdit'");
        view2131361817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activateNameEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.activate_surname_edit, "method 'activateSurnameEdit'");
        view2131361819 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activateSurnameEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.activate_phone_edit, "method 'activatePhoneEdit'");
        view2131361818 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activatePhoneEdit();
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_update_btn, "method 'updateProfileClicked'");
        view2131362087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateProfileClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_toggle, "method 'drawerToggleClicked'");
        view2131361932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.drawerToggleClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileFragment target = this.target;
        // Unbinding twice throws instead of silently nulling an already-cleared fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields keeps the fragment from holding views after they are gone; any
        // fragment code that touches them afterwards will see null.
        target.progressLayout = null;
        target.mainLayout = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.nameEt = null;
        target.surnameEt = null;
        target.phoneEt = null;
        target.buyBtn = null;
        target.buyMonthlyBtn = null;
        target.buyGiftBtn = null;
        target.sendMyGifts = null;

        // Each anonymous listener captures the fragment, so removing the listeners breaks the link
        // from the views back to it.
        view2131362072.setOnClickListener(null);
        view2131362072 = null;
        view2131362074.setOnClickListener(null);
        view2131362074 = null;
        view2131362073.setOnClickListener(null);
        view2131362073 = null;
        view2131362083.setOnClickListener(null);
        view2131362083 = null;
        view2131361817.setOnClickListener(null);
        view2131361817 = null;
        view2131361819.setOnClickListener(null);
        view2131361819 = null;
        view2131361818.setOnClickListener(null);
        view2131361818 = null;
        view2131362087.setOnClickListener(null);
        view2131362087 = null;
        view2131361932.setOnClickListener(null);
        view2131361932 = null;
    }
}
