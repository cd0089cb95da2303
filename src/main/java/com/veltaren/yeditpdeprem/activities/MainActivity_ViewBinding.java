/*
 * Wires MainActivity's views and click handlers against a view hierarchy, and later releases them.
 * The constructor looks up three views by id and stores them into the activity's fields. It also
 * finds thirteen clickable views, keeps each one here, and gives it a debouncing listener that
 * calls one activity method. unbind may succeed only once after construction: it clears the
 * activity fields, detaches every listener and drops the held views. After that, the binding holds
 * no view or activity references.
 */
package com.veltaren.yeditpdeprem.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared and makes a second
   * unbind throw.
   */
  private MainActivity target;

  /**
   * Each clickable view is kept only so unbind can detach its listener later; the activity itself
   * gets no field for it.
   */
  private View contactUsBtn;

  private View closeDrawerBtn;

  private View whoAreWeBtn;

  private View whatToDoOnAlarmBtn;

  private View howItWorksBtn;

  private View chanceOfIncorrectAlarmBtn;

  private View websiteBtn;

  private View linkednBtn;

  private View facebookBtn;

  private View instagramBtn;

  private View twitterBtn;

  private View youtubeBtn;

  private View googlePlusBtn;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent or the view is not of the given class; the description
    // string names the failing field in that error.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navview, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    // One reused local serves every button; each required lookup needs its id in the layout, so
    // one missing button stops the whole binding.
    view = Utils.findRequiredView(source, R.id.contact_us_btn, "method 'onContactUsClicked'");
    contactUsBtn = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so fast double taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactUsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_drawer_btn, "method 'onCloseDrawerClicked'");
    closeDrawerBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseDrawerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.who_are_we_btn, "method 'onWhoAreWeClicked'");
    whoAreWeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhoAreWeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.what_to_do_on_alarm_btn, "method 'onWhatToDoClicked'");
    whatToDoOnAlarmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatToDoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.how_it_works_btn, "method 'onHowItWorksClicked'");
    howItWorksBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHowItWorksClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.chance_of_incorrect_alarm_btn, "method 'onFalseAlarmClicked'");
    chanceOfIncorrectAlarmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFalseAlarmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.website_btn, "method 'onWebsiteClicked'");
    websiteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebsiteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.linkedn_btn, "method 'onLinkednClicked'");
    linkednBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkednClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_btn, "method 'onFacebookClicked'");
    facebookBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram_btn, "method 'onInstagramClicked'");
    instagramBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagramClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter_btn, "method 'onTwitterClicked'");
    twitterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.youtube_btn, "method 'onYoutubeClicked'");
    youtubeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYoutubeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.googleplus_btn, "method 'onGooglePlusClicked'");
    googlePlusBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGooglePlusClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local first, so the field can be nulled before the activity's fields
    // are cleared through the local.
    MainActivity target = this.target;
    // Guards against a second unbind; the check relies on the field being nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.drawerLayout = null;
    target.navigationView = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped,
    // which keeps the view from holding the activity.
    contactUsBtn.setOnClickListener(null);
    contactUsBtn = null;
    closeDrawerBtn.setOnClickListener(null);
    closeDrawerBtn = null;
    whoAreWeBtn.setOnClickListener(null);
    whoAreWeBtn = null;
    whatToDoOnAlarmBtn.setOnClickListener(null);
    whatToDoOnAlarmBtn = null;
    howItWorksBtn.setOnClickListener(null);
    howItWorksBtn = null;
    chanceOfIncorrectAlarmBtn.setOnClickListener(null);
    chanceOfIncorrectAlarmBtn = null;
    websiteBtn.setOnClickListener(null);
    websiteBtn = null;
    linkednBtn.setOnClickListener(null);
    linkednBtn = null;
    facebookBtn.setOnClickListener(null);
    facebookBtn = null;
    instagramBtn.setOnClickListener(null);
    instagramBtn = null;
    twitterBtn.setOnClickListener(null);
    twitterBtn = null;
    youtubeBtn.setOnClickListener(null);
    youtubeBtn = null;
    googlePlusBtn.setOnClickListener(null);
    googlePlusBtn = null;
  }
}
