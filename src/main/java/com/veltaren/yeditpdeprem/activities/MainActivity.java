/*
 * Hosts the main screen: bottom navigation tabs, a drawer on the end edge, and Play Billing for
 * subscriptions and consumable gifts. Every screen change goes through loadFragment, which hides
 * all other attached fragments and then either adds the target to the holder or shows it again.
 * Most screens keep one cached instance in a field, and a null field is how a handler knows the
 * fragment must be added. The user parcelled into the launch intent is the shared state: purchase
 * dialogs check its phone verification and premium flags, and billing results change those flags
 * and push the user to the server through updateUser. Billing connects in onCreate, and after a
 * successful setup and on each resume the billing client's subscriptions are compared with the
 * user's premium flag.
 */
package com.veltaren.yeditpdeprem.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.orhanobut.hawk.Hawk;
import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.api.ApiClient;
import com.veltaren.yeditpdeprem.api.ApiService;
import com.veltaren.yeditpdeprem.fragments.AlarmsFragment;
import com.veltaren.yeditpdeprem.fragments.ContactFormFragment;
import com.veltaren.yeditpdeprem.fragments.EmergencyCallFragment;
import com.veltaren.yeditpdeprem.fragments.GroupDetailsFragment;
import com.veltaren.yeditpdeprem.fragments.GroupsFragment;
import com.veltaren.yeditpdeprem.fragments.HomeFragment;
import com.veltaren.yeditpdeprem.fragments.MapsFragment;
import com.veltaren.yeditpdeprem.fragments.ProfileFragment;
import com.veltaren.yeditpdeprem.fragments.SendGiftFragment;
import com.veltaren.yeditpdeprem.fragments.dialogs.PurchaseFailDialogFragment;
import com.veltaren.yeditpdeprem.fragments.dialogs.PurchaseSuccessDialogFragment;
import com.veltaren.yeditpdeprem.fragments.sidemenu.FalseAlarmFragment;
import com.veltaren.yeditpdeprem.fragments.sidemenu.HowItWorksFragment;
import com.veltaren.yeditpdeprem.fragments.sidemenu.OnAlarmFragment;
import com.veltaren.yeditpdeprem.fragments.sidemenu.WhoAreWeFragment;
import com.veltaren.yeditpdeprem.interfaces.OnDrawerToggle;
import com.veltaren.yeditpdeprem.models.ServerResponse;
import com.veltaren.yeditpdeprem.models.group.Group;
import com.veltaren.yeditpdeprem.models.user.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as listener for bottom navigation selections, for every fragment callback interface listed,
 * for the drawer toggle and for billing purchase updates, so fragments drive navigation and
 * purchases by calling back into this activity.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, HomeFragment.OnHomeFragmentInteractionListener,
        EmergencyCallFragment.OnEmergencyCallInteractionListener, SendGiftFragment.OnSendGiftInteractionListener, ProfileFragment.OnProfileFragmentInteractionListener,
        GroupsFragment.OnGroupFragmentInteractionListener, GroupDetailsFragment.OnGroupDetailsInteractionListener, OnDrawerToggle,PurchasesUpdatedListener {
    /**
     * Bound by ButterKnife.bind in onCreate. Every drawer call in this class opens, closes or
     * tests the drawer at Gravity.END.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.bottom_navview)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    /**
     * Built in onCreate with this activity as its purchase listener, connected by startPurchase
     * and released in onDestroy. isUserSubscribed, the three dialog launchers and gift consumption
     * all go through it.
     */
    private BillingClient billingClient;

    FragmentManager fragmentManager;
    /**
     * Each screen field holds one cached fragment. It stays null until that screen is first
     * opened, and that null check decides the isNew flag passed to loadFragment.
     */
    HomeFragment homeFragment;
    AlarmsFragment alarmsFragment;
    MapsFragment mapsFragment;
    GroupsFragment groupsFragment;
    ProfileFragment profileFragment;
    SendGiftFragment sendGiftFragment;

    EmergencyCallFragment emergencyCallFragment;
    WhoAreWeFragment whoAreWeFragment;
    OnAlarmFragment onAlarmFragment;
    HowItWorksFragment howItWorksFragment;
    FalseAlarmFragment falseAlarmFragment;
    ContactFormFragment contactFormFragment;
    /**
     * Unlike the other fields, this one is replaced each time a group is opened and set back to
     * null when leaving that screen, so the details view always belongs to the group just picked.
     */
    GroupDetailsFragment groupDetailsFragment;

    /**
     * Read from the "UserInfoExtra" intent extra in onCreate. setUser can replace it, and billing
     * callbacks change its premium flags before updateUser sends it.
     */
    private User user;  //Uygulamanin kullandigi ana referans user.
    /**
     * isUserSubscribed and onPurchasesUpdated treat a purchase of either of the two subscription
     * SKUs as premium.
     */
    private static final String INAPP_ITEM_SKU = "subscriptionself";
    private static final String INAPP_ITEM_MONTHLY_SKU = "subscriptionselfmonthly";
    /**
     * The five gift SKUs map to counts one to five. openInAppGiftDialog maps a count to a SKU, and
     * the consume callback maps the SKU back to a count.
     */
    private static final String INAPP_GIFT_FOR_ONE = "giftforone";
    private static final String INAPP_GIFT_FOR_TWO = "giftfortwo";
    private static final String INAPP_GIFT_FOR_THREE = "giftforthree";
    private static final String INAPP_GIFT_FOR_FOUR = "giftforfour";
    private static final String INAPP_GIFT_FOR_FIVE = "giftforfive";


    ArrayList<Integer> backStackIds  = new ArrayList<>();


    /**
     * Does nothing when the drawer view is not bound.
     */
    @OnClick(R.id.close_drawer_btn)
    public void onCloseDrawerClicked() {
        if (drawerLayout != null){
            drawerLayout.closeDrawer(Gravity.END);
        }
    }
    /**
     * This handler and the four below share one pattern. The first tap creates the fragment, so
     * isNew is true and loadFragment adds it; later taps reuse the cached instance and show it
     * again. The drawer is closed before the screen switch.
     */
    @OnClick(R.id.who_are_we_btn)
    public void onWhoAreWeClicked(){
        boolean isNew;
        if (whoAreWeFragment == null){
            whoAreWeFragment = WhoAreWeFragment.newInstance();
            isNew = true;
        }else {
            isNew = false;
        }
        drawerLayout.closeDrawer(Gravity.END);
        loadFragment(whoAreWeFragment,isNew);
    }
    @OnClick(R.id.what_to_do_on_alarm_btn)
    public void onWhatToDoClicked(){
        boolean isNew;
        if (onAlarmFragment == null){
            onAlarmFragment = OnAlarmFragment.newInstance();
            isNew = true;
        }else {
            isNew = false;
        }
        drawerLayout.closeDrawer(Gravity.END);
        loadFragment(onAlarmFragment,isNew);
    }
    @OnClick(R.id.how_it_works_btn)
    public void onHowItWorksClicked(){
        boolean isNew;
        if (howItWorksFragment == null){
            howItWorksFragment = HowItWorksFragment.newInstance();
            isNew = true;
        }else {
            isNew = false;
        }
        drawerLayout.closeDrawer(Gravity.END);
        loadFragment(howItWorksFragment,isNew);
    }
    @OnClick(R.id.chance_of_incorrect_alarm_btn)
    public void onFalseAlarmClicked(){
        boolean isNew;
        if (falseAlarmFragment == null){
            falseAlarmFragment = FalseAlarmFragment.newInstance();
            isNew = true;
        }else {
            isNew = false;
        }
        drawerLayout.closeDrawer(Gravity.END);
        loadFragment(falseAlarmFragment,isNew);
    }
    @OnClick(R.id.contact_us_btn)
    public void onContactUsClicked(){
        boolean isNew;
        if (contactFormFragment == null){
            contactFormFragment = ContactFormFragment.newInstance();
            isNew = true;
        }else {
            isNew = false;
        }
        drawerLayout.closeDrawer(Gravity.END);
        loadFragment(contactFormFragment,isNew);
    }
    /**
     * Opens an external page with an implicit VIEW intent. If no installed app can handle it,
     * ActivityNotFoundException is caught and only logged, so the tap has no visible effect. The
     * other link buttons below work the same way.
     */
    @OnClick(R.id.website_btn)
    public void onWebsiteClicked(){
        Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.exampleapp.example"));
        try {
            startActivity(httpIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    @OnClick(R.id.facebook_btn)
    public void onFacebookClicked(){
        Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleCompany/"));
        try {
            startActivity(httpIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    @OnClick(R.id.googleplus_btn)
    public void onGooglePlusClicked(){
        Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/+exampleapp"));
        try {
            startActivity(httpIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    @OnClick(R.id.instagram_btn)
    public void onInstagramClicked(){
        Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/exampleapp/"));
        try {
            startActivity(httpIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    @OnClick(R.id.twitter_btn)
    public void onTwitterClicked(){
        Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/exampleapp"));
        try {
            startActivity(httpIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    @OnClick(R.id.linkedn_btn)
    public void onLinkednClicked(){
        Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/company/exampleapp/"));
        try {
            startActivity(httpIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    @OnClick(R.id.youtube_btn)
    public void onYoutubeClicked(){
        Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/exampleapp"));
        try {
            startActivity(httpIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound view is touched, and fragmentManager must be
        // set before loadFragment is called. The billing client is built before startPurchase
        // because the connection needs it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        Hawk.init(this).build();
        fragmentManager = getSupportFragmentManager();
        user = getIntent().getParcelableExtra("UserInfoExtra");
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        homeFragment = HomeFragment.newInstance();
        // Home is added directly with isNew true as the first screen, without passing through the
        // navigation listener.
        loadFragment(homeFragment, true);

        billingClient = BillingClient.newBuilder(this).setListener(this).build();
        startPurchase();




    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the subscription comparison on every resume, so a subscription whose state changed
        // while the activity was paused is picked up.
        checkSubStateChange();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(billingClient!=null){
            // Ends the billing service connection opened in startPurchase.
            billingClient.endConnection();
        }
    }

    //Bottom navigation kisminda tiklamalari takip ettigimiz metod ve her butona bagli bir fragmenti aciyoruz
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // On a tab's first selection, the tab id is recorded in backStackIds, the fragment is
        // created and loadFragment adds it. Later selections reuse the cached fragment, and the
        // profile tab also calls refresh. Example: the first tap on alarms creates alarmsFragment
        // and adds it; a second tap passes isNew false, so it is shown only if hidden.
        Fragment fragment = null;
        boolean isNew = false;
        switch (item.getItemId()) {
            case R.id.navigation_home:
                if(homeFragment==null){
                    backStackIds.add(R.id.navigation_home);
                    homeFragment = HomeFragment.newInstance();
                    isNew = true;
                }
                fragment = homeFragment;
                break;
            case R.id.navigation_alarms:
                if(alarmsFragment==null){
                    backStackIds.add(R.id.navigation_alarms);
                    alarmsFragment = AlarmsFragment.newInstance();
                    isNew = true;
                }
                fragment = alarmsFragment;
                break;
            case R.id.navigation_map:
                if(mapsFragment==null){
                    backStackIds.add(R.id.navigation_map);
                    mapsFragment= MapsFragment.newInstance();
                    isNew = true;
                }
                fragment = mapsFragment;
                break;
            case R.id.navigation_groups:
                if(groupsFragment==null){
                    backStackIds.add(R.id.navigation_groups);
                    groupsFragment= GroupsFragment.newInstance();
                    isNew = true;
                }
                fragment = groupsFragment;
                break;
            case R.id.navigation_myprofile:
                if(profileFragment==null){
                    backStackIds.add(R.id.navigation_myprofile);
                    profileFragment = ProfileFragment.newInstance();
                    isNew = true;
                }else {
                    profileFragment.refresh();
                }
                fragment = profileFragment;
                break;
        }
        // The navigation view highlights the item only if this returns true. An unmatched id
        // leaves fragment null, so loadFragment returns false and the selection is refused.
        return loadFragment(fragment, isNew);
    }

    /**
     * Returns true when the user's premium flag and the billing client disagree. Example:
     * isPremium true with no matching subscription gives true, and isPremium false with a matching
     * one also gives true.
     */
    private boolean hasSubscriptionStateChanged() {
        //Say user have subscription
        if (user.isPremium()) {
            return !isUserSubscribed();
        } else {
            //say user does not have a sub yet
            return isUserSubscribed();
        }
    }
    private boolean isUserSubscribed() {
        // Reads the billing client's cached subscription purchases synchronously.
        Purchase.PurchasesResult queryPurchases = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        List<Purchase> purchasesList = queryPurchases.getPurchasesList();
        // Only the first purchase in the list is checked, and it counts only when its SKU is one
        // of the two subscription SKUs. A null or empty list gives false.
        if (purchasesList != null && purchasesList.size()>0 &&
                (INAPP_ITEM_SKU.equals(purchasesList.get(0).getSku())
                ||INAPP_ITEM_MONTHLY_SKU.equals(purchasesList.get(0).getSku()))
            ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Launches the subscription flow for INAPP_ITEM_SKU only when the user's phone number is
     * verified. Otherwise it shows a long toast and selects the profile tab, which runs
     * onNavigationItemSelected. The purchase result arrives later in onPurchasesUpdated.
     */
    public void openInAppPurchaseDialog() {
        if (user.isIsPhoneNumberVerified()) {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSku(INAPP_ITEM_SKU)
                    .setType(BillingClient.SkuType.SUBS)
                    .build();
            billingClient.launchBillingFlow(MainActivity.this, flowParams);
        }else {
            Toast.makeText(MainActivity.this,"Telefon numaranızı teyit edip Güncelle butonuna basın. Satın alma fonksiyonu aktif olacaktır.",Toast.LENGTH_LONG).show();
            bottomNavigationView.setSelectedItemId(R.id.navigation_myprofile);
        }
    }
    /**
     * Same gate and flow as openInAppPurchaseDialog, but for the monthly subscription SKU.
     */
    public void openMonthlyInAppPurchaseDialog() {
        if (user.isIsPhoneNumberVerified()) {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSku(INAPP_ITEM_MONTHLY_SKU)
                    .setType(BillingClient.SkuType.SUBS)
                    .build();
            billingClient.launchBillingFlow(MainActivity.this, flowParams);
        }else {
            Toast.makeText(MainActivity.this,"Telefon numaranızı teyit edip Güncelle butonuna basın. Satın alma fonksiyonu aktif olacaktır.",Toast.LENGTH_LONG).show();
            bottomNavigationView.setSelectedItemId(R.id.navigation_myprofile);
        }
    }
    private void startPurchase() {
        // Connects asynchronously. Only an OK setup response runs checkSubStateChange, and the
        // disconnect callback is empty.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    checkSubStateChange();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }
    /**
     * Sends the whole current user to the server asynchronously. On an HTTP success the profile
     * fragment, if already created, refreshes to show the new flags; failures and unsuccessful
     * responses change nothing on screen.
     */
    private void updateUser() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        retrofit2.Call<ServerResponse> call = apiService.updateUser(user);
        call.enqueue(new retrofit2.Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
                if(response.isSuccessful()){
                    if(profileFragment!=null){
                        profileFragment.refresh();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<ServerResponse> call, @NonNull Throwable t) {

            }
        });
    }


    //Yukarida tanitilan tum fragmentleri yonetecegimiz metod.. Ekranin merkeze hangi fragmenti koyacaksak bu metodu kullanarak yapiyoruz her defasinda.
    private boolean loadFragment(Fragment fragment, boolean isNew) {
        // A null fragment returns false and nothing happens. Otherwise every other attached
        // fragment is hidden in the same transaction, so only the target is visible in
        // fragment_holder and hidden screens keep their state.
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
                if(fragment != fragmentManager.getFragments().get(i))
                    transaction.hide(fragmentManager.getFragments().get(i));
            }
            if(isNew){
                // isNew must be true only for an instance never added before, because the fragment
                // manager throws IllegalStateException when the same fragment is added twice.
                transaction.add(R.id.fragment_holder,fragment);

            }else {
                // show does not run the fragment's lifecycle callbacks, so a fragment that was
                // hidden is refreshed by hand: ProfileFragment through refresh, and others by
                // calling onResume directly. A fragment that is already visible, such as the
                // current tab selected again, gets neither step.
                if(fragment.isHidden()){
                    transaction.show(fragment);
                    if(fragment instanceof ProfileFragment){
                        ((ProfileFragment)fragment).refresh();
                    }else {
                        fragment.onResume();
                    }
                }

            }

            // Each switch is recorded on the fragment back stack, named by the fragment's simple
            // class name.
            transaction.addToBackStack(fragment.getClass().getSimpleName());
            transaction.commit();
            return true;
        }
        return false;
    }

    /**
     * Returns the shared user that the billing callbacks and updateUser work on.
     */
    public User getCurrentUser() {
        return user;
    }
    /**
     * Replaces the shared reference, so later premium updates and uploads use the new object.
     */
    public void setUser(User user) {
        this.user = user;
    }
    //ON CLICK METHODS FROM FRAGMENTS
    @Override
    public void onEmergencyCallClicked() {
        // Created on first use and reused afterwards. It belongs to no bottom navigation item, so
        // the selected tab does not change.
        boolean isNew = false;
        if(emergencyCallFragment == null){
            emergencyCallFragment = EmergencyCallFragment.newInstance();
            isNew = true;
        }

        loadFragment(emergencyCallFragment,isNew);
    }
    @Override
    public void onEmergencyBackPressed() {
        // Leaves the screen by selecting the home tab, which routes through
        // onNavigationItemSelected and loadFragment.
        bottomNavigationView.setSelectedItemId(R.id.navigation_home);
    }
    @Override
    public void onBuyGiftClicked() {
        // Same lazy create-then-reuse pattern as the emergency screen.
        boolean isNew = false;
        if(sendGiftFragment == null){
            sendGiftFragment = SendGiftFragment.newInstance();
            isNew = true;
        }
        loadFragment(sendGiftFragment,isNew);
    }

    @Override
    public void onSendGiftBackPressed() {
        // Refreshes the profile before selecting its tab. If the profile fragment is hidden,
        // loadFragment refreshes it again when showing it.
        if(profileFragment !=null){
            profileFragment.refresh();
        }
        bottomNavigationView.setSelectedItemId(R.id.navigation_myprofile);
    }

    @Override
    public void onSetAlarmClicked() {
        // Routes to the alarms tab through the navigation listener, so that tab's fragment is
        // created on first use.
        bottomNavigationView.setSelectedItemId(R.id.navigation_alarms);
    }

    @Override
    public void onDrawerToggleClicked() {
        // Opens the end drawer when it is closed and closes it when it is open.
        if(!drawerLayout.isDrawerOpen(Gravity.END)){
            drawerLayout.openDrawer(Gravity.END);
        }else {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    @Override
    public void onGroupDetailsClicked(Group group) {
        // Always builds a new details fragment for the given group and adds it with isNew true. An
        // earlier details instance stays attached but is hidden by loadFragment.
        groupDetailsFragment = null;
        groupDetailsFragment = GroupDetailsFragment.newInstance(group);
        loadFragment(groupDetailsFragment,true);

    }
    @Override
    public void onGroupDetailsBackPressed() {
        // Drops the details reference so the next open builds a fresh fragment.
        groupDetailsFragment = null;
        bottomNavigationView.setSelectedItemId(R.id.navigation_groups);
    }

    @Override
    public void onViewedGroupDeleted() {
        groupDetailsFragment = null;
        // Switches to the groups tab first, then calls onResume on the groups fragment directly so
        // it runs its resume logic again after the group was deleted.
        bottomNavigationView.setSelectedItemId(R.id.navigation_groups);
        if(groupsFragment!=null){
            groupsFragment.onResume();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returning false means no menu item is consumed here.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back works in this order: an open drawer is closed and nothing else happens; otherwise
        // any tab other than home switches to home; on home the activity finishes. Example: on
        // alarms with the drawer open, the first Back closes the drawer, the second goes home and
        // the third finishes.
        if(drawerLayout!=null){
            if(drawerLayout.isDrawerOpen(Gravity.END)){
                drawerLayout.closeDrawer(Gravity.END);
                return;
            }
        }
        // super.onBackPressed is never called, so the fragment back stack entries from
        // loadFragment are not popped here.
        if (bottomNavigationView.getSelectedItemId() != R.id.navigation_home){
            bottomNavigationView.setSelectedItemId(R.id.navigation_home);
        }
        else {
            finish();
        }
    }
    private void deleteUserAlarmsApi() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ServerResponse> servResp = apiService.deleteUserAlarms(user.getId());
        servResp.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
            }
        });
    }
    /**
     * Reports a consumed gift purchase to the server with the user's id and the gift count; the
     * response body is not read.
     */
    private void buyGiftApi(int giftCount){
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ServerResponse> servResp = apiService.buyGift(user.getId(),giftCount);
        servResp.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
            }
        });
    }
    private void checkSubStateChange() {
        // Only one direction is applied. When billing shows a subscription but the user is not
        // premium, both flags are set and the user is uploaded. When the user is premium but no
        // subscription is found, nothing is changed.
        if (hasSubscriptionStateChanged()) {
            if (!user.isPremium()) {
                user.setIsPremium(true);
                user.setDoesUserBuyIt(true);
                updateUser();
            }
        }
    }
    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        // Only the first purchase of a non-null list is handled. Either subscription SKU marks the
        // user premium and uploads the user.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            // good to go
            if(purchases.size()>0){
                if (purchases.get(0).getSku().equals(INAPP_ITEM_SKU)||purchases.get(0).getSku().equals(INAPP_ITEM_MONTHLY_SKU) ) {
                    user.setIsPremium(true);
                    user.setDoesUserBuyIt(true);
                    updateUser();
                }else {
                    // Any other SKU is treated as a gift and consumed so it can be bought again.
                    // The SKU is captured as a final local for the listener, which runs after
                    // consumption finishes.
                    final String consumableType = purchases.get(0).getSku();
                    billingClient.consumeAsync(purchases.get(0).getPurchaseToken(), new ConsumeResponseListener() {
                        @Override
                        public void onConsumeResponse(int responseCode, String purchaseToken) {
                            if(responseCode == BillingClient.BillingResponse.OK){
                                int giftCount = 0;
                                // Only an OK consume reports the gift. Example: a consumed
                                // "giftforthree" purchase gives giftCount 3, then buyGiftApi(user
                                // id, 3).
                                switch (consumableType){
                                    case INAPP_GIFT_FOR_ONE:
                                        giftCount = 1;
                                        break;
                                    case INAPP_GIFT_FOR_TWO:
                                        giftCount = 2;
                                        break;
                                    case INAPP_GIFT_FOR_THREE:
                                        giftCount = 3;
                                        break;
                                    case INAPP_GIFT_FOR_FOUR:
                                        giftCount = 4;
                                        break;
                                    case INAPP_GIFT_FOR_FIVE:
                                        giftCount = 5;
                                        break;
                                }
                                buyGiftApi(giftCount);
                            }
                        }
                    });
                }

                // The success dialog is shown right away for any non-empty OK result, without
                // waiting for the upload or the consume.
                PurchaseSuccessDialogFragment purchaseSuccessDialog = PurchaseSuccessDialogFragment.newInstance();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(purchaseSuccessDialog, "");
                // commitAllowingStateLoss lets the dialog be added even when this callback arrives
                // after the activity saved its state.
                ft.commitAllowingStateLoss();
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else {
            // A cancelled flow shows nothing, and any other non-OK code, or OK with a null list,
            // shows the fail dialog.
            PurchaseFailDialogFragment purchaseFailDialog = PurchaseFailDialogFragment.newInstance();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(purchaseFailDialog, "");
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBuyGiftClicked(int giftNumber) {
        // Forwards the chosen count to openInAppGiftDialog.
        openInAppGiftDialog(giftNumber);
    }

    public void openInAppGiftDialog(int giftNumber) {
        String sku = "";
        // Maps counts one to five to gift SKUs; for example, 2 becomes INAPP_GIFT_FOR_TWO.
        switch (giftNumber){
            case 1:
                sku = INAPP_GIFT_FOR_ONE;
                break;
            case 2:
                sku = INAPP_GIFT_FOR_TWO;
                break;
            case 3:
                sku = INAPP_GIFT_FOR_THREE;
                break;
            case 4:
                sku = INAPP_GIFT_FOR_FOUR;
                break;
            case 5:
                sku = INAPP_GIFT_FOR_FIVE;
                break;
        }
        // The gift purchase needs a verified phone number first and then premium status. Failing
        // either shows a long toast and selects the profile tab. It is bought as a one-time INAPP
        // product, and onPurchasesUpdated consumes it and reports the count.
        if (user.isIsPhoneNumberVerified()) {
            if(user.isPremium()){
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSku(sku)
                        .setType(BillingClient.SkuType.INAPP)
                        .build();
                billingClient.launchBillingFlow(MainActivity.this, flowParams);
            }else {
                Toast.makeText(MainActivity.this,"Hediye alabilmek için abone olmanız gerekmektedir.",Toast.LENGTH_LONG).show();
                bottomNavigationView.setSelectedItemId(R.id.navigation_myprofile);
            }
        }else {
            Toast.makeText(MainActivity.this,"Telefon numaranızı teyit edip Güncelle butonuna basın. Satın alma fonksiyonu aktif olacaktır.",Toast.LENGTH_LONG).show();
            bottomNavigationView.setSelectedItemId(R.id.navigation_myprofile);
        }
    }
}
