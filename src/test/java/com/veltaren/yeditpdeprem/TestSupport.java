package com.veltaren.yeditpdeprem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pushwoosh.Pushwoosh;
import com.pushwoosh.tags.Tags;
import com.veltaren.yeditpdeprem.activities.MainActivity;
import com.veltaren.yeditpdeprem.api.ApiClient;
import com.veltaren.yeditpdeprem.api.ApiService;
import com.veltaren.yeditpdeprem.models.UserInfo;
import com.veltaren.yeditpdeprem.models.group.Group;
import com.veltaren.yeditpdeprem.models.user.User;
import com.veltaren.yeditpdeprem.models.user.UserPost;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Runs each test against a fresh server stand-in, on a device with an ANDROID_ID. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    protected ApiServer server;
    protected ActivityController<MainActivity> mainController;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        Pushwoosh.getInstance().sendTags(Tags.listTag("region", new ArrayList<>()));
        Hawk.init(RuntimeEnvironment.getApplication()).build();
    }

    /** Creates the user of this notification id through the app's own API, then returns it. */
    protected JsonObject newUser(String notificationId) throws Exception {
        api().createUser(new UserPost(notificationId, new UserInfo())).execute();
        return server.user(notificationId);
    }

    /** The user as the app reads it from the server. */
    protected static User appUser(String notificationId) throws Exception {
        return api().getUser(notificationId).execute().body().getUser();
    }

    /** Creates a group through the app's API; the server then counts these users among its members. */
    protected int newGroup(String name, int ownerId, int... memberIds) throws Exception {
        api().createNewGroup(new Group(name, ownerId, true, true)).execute();
        int groupId = 0;
        for (int id : server.members.keySet()) {
            groupId = id;
        }
        for (int memberId : memberIds) {
            server.members.get(groupId).add(memberId);
        }
        return groupId;
    }

    /** Opens the main screen, as the splash does, for the server's user of this device. */
    protected MainActivity launchMain() throws Exception {
        newUser("device-1");
        Hawk.put("UserNotificationId", "device-1");
        mainController = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("UserInfoExtra", appUser("device-1"))).setup();
        return mainController.get();
    }

    /** The fragment on top of the main screen: the last one added that is not hidden. */
    protected static Fragment shown(MainActivity activity) {
        waitFor(() -> true);
        Fragment top = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_holder && !fragment.isHidden()) {
                top = fragment;
            }
        }
        return top;
    }

    /** The latest fragment of this type that the manager holds, once the looper has run, or null. */
    protected static <T extends Fragment> T fragment(Class<T> type, FragmentManager manager) {
        waitFor(() -> true);
        T found = null;
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                found = type.cast(fragment);
            }
        }
        return found;
    }

    /** Answers the phone book picker that the activity opened with this contact's number. */
    protected static void pickContact(Activity activity, String number) {
        Uri contact = Uri.parse("content://com.android.contacts/data/1");
        shadowOf(activity.getContentResolver()).setCursor(contact, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String columnName) {
                return ContactsContract.CommonDataKinds.Phone.NUMBER.equals(columnName) ? 0 : -1;
            }

            @Override
            public String getString(int columnIndex) {
                return number;
            }

            @Override
            public void close() {
            }
        });
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        waitFor(() -> true);
    }

    /** Test code only: records each flow; when paid, every flow is bought and the subscription is owned. */
    protected static class TestBillingClient extends BillingClient {
        final List<String> launched = new ArrayList<>();
        final boolean paid;

        TestBillingClient(MainActivity main, boolean paid) {
            super(main);
            this.paid = paid;
        }

        @Override
        public int launchBillingFlow(Activity activity, BillingFlowParams params) {
            launched.add(params.getSku());
            if (!paid) {
                return super.launchBillingFlow(activity, params);
            }
            listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(new Purchase(params.getSku(), "token")));
            return BillingResponse.OK;
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            return !paid ? super.queryPurchases(skuType) : new Purchase.PurchasesResult(BillingResponse.OK,
                    Collections.singletonList(new Purchase("subscriptionself", "token")));
        }

        @Override
        public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
            if (paid) {
                consumeListener.onConsumeResponse(BillingResponse.OK, purchaseToken);
            } else {
                super.consumeAsync(purchaseToken, consumeListener);
            }
        }
    }

    /** Puts a test billing client in the main screen's place. */
    protected static TestBillingClient billing(MainActivity main, boolean paid) throws Exception {
        TestBillingClient billing = new TestBillingClient(main, paid);
        Field field = MainActivity.class.getDeclaredField("billingClient");
        field.setAccessible(true);
        field.set(main, billing);
        return billing;
    }

    protected static ApiService api() {
        return ApiClient.getClient().create(ApiService.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Clicks as a person would: ButterKnife takes one click per main looper turn. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives answers already on their way this long to arrive, then runs the main looper. */
    protected static void settle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        waitFor(() -> true);
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }
}
