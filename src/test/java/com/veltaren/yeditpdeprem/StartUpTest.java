/*
 * Drives SplashActivity and UserAgreementActivity under Robolectric and checks which screen each
 * start leads to, along with what reaches the server and Pushwoosh. Each test runs against the
 * ApiServer that TestSupport starts, with ANDROID_ID set to device-1. Before each start, a test
 * seeds Hawk keys such as UserNotificationId and IsUserAcceptedTerms and creates server users.
 * splash() runs the splash to its end and returns the Intent it fired. serve() starts a one-off
 * HttpServer and sets the yeditpdeprem.api.url property to it, so a test can answer with errors or
 * drop requests.
 */
package com.veltaren.yeditpdeprem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.pushwoosh.Pushwoosh;
import com.pushwoosh.tags.Tags;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.veltaren.yeditpdeprem.activities.MainActivity;
import com.veltaren.yeditpdeprem.activities.SplashActivity;
import com.veltaren.yeditpdeprem.activities.UserAgreementActivity;
import com.veltaren.yeditpdeprem.models.user.User;
import com.veltaren.yeditpdeprem.models.useralarm.UserAlarmPost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class StartUpTest extends TestSupport {

    /** Launches the splash and returns the screen it opens. */
    private static Intent splash(Intent intent) {
        // setup() runs the create, start and resume steps; waitFor then turns the main looper
        // until the splash finishes, and fails the test after 10 seconds if it never does.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        waitFor(splash::isFinishing);
        // Robolectric gives null here if the splash started nothing, so callers then fail on
        // getComponent.
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Points the app at a server on this machine that answers through this handler. */
    private static HttpServer serve(HttpHandler handler) throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress(); a
        // backlog of 0 takes the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", handler);
        http.start();
        System.setProperty("yeditpdeprem.api.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        return http;
    }

    @Test
    public void newDeviceIsCreatedOnTheServerAndReachesTheTerms() {
        // Hawk holds no id, so the splash registers this device under device-1, the ANDROID_ID set
        // in TestSupport.
        Intent next = splash(null);

        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
        JsonObject user = server.user("device-1");
        assertEquals(Build.VERSION.RELEASE, user.getAsJsonObject("UserInfo").get("DeviceOSVersion").getAsString());
        assertEquals(Build.MODEL, user.getAsJsonObject("UserInfo").get("DeviceModel").getAsString());
    }

    @Test
    public void returningDeviceThatAcceptedTheTermsReachesMainWithItsUser() throws Exception {
        // The user exists on the server before the splash runs, so the stored id resolves to it
        // instead of a new user.
        int id = newUser("stored-id").get("Id").getAsInt();
        Hawk.put("UserNotificationId", "stored-id");
        Hawk.put("IsUserAcceptedTerms", true);

        Intent next = splash(null);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.<User>getParcelableExtra("UserInfoExtra").getId());
    }

    @Test
    public void nonPremiumUserLosesRegionTagsAndAlarmsPremiumKeepsThem() throws Exception {
        // Both passes share one server, Hawk store and ANDROID_ID; the second pass calls newUser
        // for device-1 again and reruns the splash.
        for (boolean premium : new boolean[]{false, true}) {
            JsonObject user = newUser("device-1");
            user.addProperty("IsPremium", premium);
            // One alarm is enough for the counts below: 1 if the splash keeps it, 0 if it clears
            // it.
            api().addUserAlarm(new ArrayList<>(Collections.singletonList(new UserAlarmPost(user.get("Id").getAsInt(), 3)))).execute();
            Pushwoosh.getInstance().sendTags(Tags.listTag("region", Collections.singletonList("marmara")));

            Intent next = splash(null);

            List<String> tags = new ArrayList<>();
            Pushwoosh.getInstance().getTags(result -> tags.addAll(result.getData().getList("region")));
            assertEquals(premium, tags.contains("marmara"));
            // The alarm must be gone both on the server and in the User handed to the next screen.
            assertEquals(premium ? 1 : 0, server.user("device-1").getAsJsonArray("UserAlarmsIds").size());
            assertEquals(premium ? 1 : 0, next.<User>getParcelableExtra("UserInfoExtra").getUserAlarmsIds().size());
        }
    }

    @Test
    public void unknownStoredUserIsCreatedAndNoNetworkSendsNothing() throws Exception {
        // The server has never seen this id, so the splash creates a user for it and goes to the
        // terms instead of main.
        Hawk.put("UserNotificationId", "lost-id");
        assertEquals(UserAgreementActivity.class.getName(), splash(null).getComponent().getClassName());
        assertTrue(server.user("lost-id") != null);

        Hawk.delete("UserNotificationId");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and no stored id, the splash must neither finish nor register
        // device-1.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // settle sleeps first, so any request in flight has 2 seconds to land before the looper
        // runs.
        settle(2000);
        assertFalse(splash.isFinishing());
        assertNull(server.user("device-1"));
    }

    @Test
    public void serverErrorsAndLostConnectionsEndTheSplashFlow() throws Exception {
        // The handler runs on the HttpServer's own thread, hence the atomic counter.
        AtomicInteger requests = new AtomicInteger();
        HttpServer failing = serve(exchange -> {
            requests.incrementAndGet();
            // A length of -1 sends the 500 with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        // splash() is not used because this start may never finish, and waitFor would fail the
        // test.
        Robolectric.buildActivity(SplashActivity.class).setup();
        for (int i = 0; i < 5; i++) {
            settle(200);
        }
        // About a second of looper turns sees exactly two requests, so the flow makes no further
        // calls after the errors.
        assertEquals(2, requests.get());
        failing.stop(0);

        // A user who is not premium goes on even when the server cannot clear the alarms.
        HttpServer noDelete = serve(exchange -> {
            // Every request except DELETE gets this fixed body: user 1, not premium.
            byte[] body = "{\"EntityData\":{\"Id\":1,\"IsPremium\":false}}".getBytes(StandardCharsets.UTF_8);
            // A DELETE is closed with no response sent, so the client sees that call fail.
            if (!exchange.getRequestMethod().equals("DELETE")) {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        assertEquals(UserAgreementActivity.class.getName(), splash(null).getComponent().getClassName());
        noDelete.stop(0);
    }

    @Test
    public void fromNotificationShowsNoLayoutAndLeavesSoon() {
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("IsFromNotification", true)).setup().get();
        // The content view has no children, so no layout was set for a start from a notification.
        assertEquals(0, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());

        waitFor(splash::isFinishing);
        // The splash must finish within 1.5 seconds of being built.
        assertTrue(System.currentTimeMillis() - start < 1500);
    }

    @Test
    public void termsAcceptOpensMainWithTheUserDeclineAsksBeforeClosing() throws Exception {
        newUser("device-1");
        // The user is read back through the app's API so the extra holds what the app itself would
        // parse.
        User user = appUser("device-1");
        UserAgreementActivity terms = Robolectric.buildActivity(UserAgreementActivity.class,
                new Intent().putExtra("UserInfoExtra", user)).setup().get();

        click(terms.findViewById(R.id.cancel_terms_btn));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Uygulamadan çıkmak istediğinizden emin misiniz?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        // The negative button only closes the dialog; the terms screen stays open.
        assertFalse(terms.isFinishing());

        click(terms.findViewById(R.id.agree_to_terms_btn));
        // Agreeing stores the flag that lets a later splash skip the terms.
        assertTrue(Hawk.get("IsUserAcceptedTerms", false));
        Intent next = shadowOf(terms).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(user.getId(), next.<User>getParcelableExtra("UserInfoExtra").getId());

        // Started with no user extra; cancelling and then confirming with the positive button
        // finishes it.
        UserAgreementActivity again = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        click(again.findViewById(R.id.cancel_terms_btn));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(again.isFinishing());
    }
}
