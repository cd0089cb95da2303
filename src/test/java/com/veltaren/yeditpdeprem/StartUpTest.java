package com.veltaren.yeditpdeprem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import com.google.gson.JsonObject;
import com.veltaren.yeditpdeprem.activities.SplashActivity;
import com.veltaren.yeditpdeprem.activities.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartUpTest extends TestSupport {

    @Test
    public void newDeviceIsCreatedOnTheServerAndReachesTheTerms() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        waitFor(() -> splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
        JsonObject user = server.user("device-1");
        assertEquals(Build.VERSION.RELEASE, user.getAsJsonObject("UserInfo").get("DeviceOSVersion").getAsString());
        assertEquals(Build.MODEL, user.getAsJsonObject("UserInfo").get("DeviceModel").getAsString());
    }
}
