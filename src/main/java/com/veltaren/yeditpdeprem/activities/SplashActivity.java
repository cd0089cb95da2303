/*
 * Decides at startup which screen to open by looking up this device's user record on a server.
 * onCreate reads a stored id from Hawk. Without one, it takes the device's ANDROID_ID and creates
 * a user; with one, it fetches that user. getUser and createUser call each other from Retrofit
 * callbacks until a user comes back. A non-premium user first has its region push tag emptied and
 * its alarms deleted. Every path that reaches a user ends in splashDelay, which waits, opens the
 * next screen and finishes.
 */
package com.veltaren.yeditpdeprem.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.orhanobut.hawk.Hawk;
import com.pushwoosh.Pushwoosh;
import com.pushwoosh.tags.Tags;
import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.api.ApiClient;
import com.veltaren.yeditpdeprem.api.ApiService;
import com.veltaren.yeditpdeprem.models.ServerResponse;
import com.veltaren.yeditpdeprem.models.UserInfo;
import com.veltaren.yeditpdeprem.models.user.User;
import com.veltaren.yeditpdeprem.models.user.UserPost;
import com.veltaren.yeditpdeprem.models.user.UserWrapper;
import com.veltaren.yeditpdeprem.utils.MethodsMisc;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * hasUserAcceptedTerms is read once in onCreate; hasCreatedUser is set by createUser and read
     * only by the 500 branch in getUser.
     */
    boolean hasUserAcceptedTerms, isFromNotification, hasCreatedUser;
    /**
     * Delay in milliseconds before leaving the splash; onCreate lowers it to 100 when launched
     * from a notification.
     */
    private int delayTime = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isFromNotification = getIntent().getBooleanExtra("IsFromNotification", false);

        // A launch from a notification never shows the splash layout.
        if (!isFromNotification) {
            setContentView(R.layout.activity_splash);
        }

        // Hawk must be built before the get calls below and the put in getUser.
        Hawk.init(this).build();

        String notificationId = Hawk.get("UserNotificationId");

        hasUserAcceptedTerms = Hawk.get("IsUserAcceptedTerms", false);

        if (isFromNotification) {
            delayTime = 100;
        }

        if (MethodsMisc.isConnectedToNetwork(this)) {

            // The id is saved only after a user is fetched, so a null here means no user has been
            // confirmed on this device yet.
            if (notificationId == null) {
                notificationId = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                if (notificationId != null) {
                    createUser(notificationId);
                } else {
                    showErrorAndClose();
                }
            } else {
                getUser(notificationId);
            }

        }
    }

    private void createUser(String userNotId) {
        // Set before the request, so a 500 from the getUser that follows will not start a second
        // creation.
        hasCreatedUser = true;

        UserInfo userInfo = new UserInfo();
        userInfo.setDeviceOSVersion(MethodsMisc.getDeviceOsVersion());
        userInfo.setDeviceModel(MethodsMisc.getDeviceModel());

        UserPost user = new UserPost(userNotId, userInfo);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        apiService.createUser(user).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse> call,
                                   @NonNull Response<ServerResponse> response) {
                // Any HTTP response, success or error, goes on to fetch the user, and the body is
                // not read; a network failure only logs and the flow stops there.
                getUser(userNotId);

            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse> call,
                                  @NonNull Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void getUser(String notificationId) {

        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        apiService.getUser(notificationId).enqueue(new Callback<UserWrapper>() {
            @Override
            public void onResponse(@NonNull Call<UserWrapper> call,
                                   @NonNull Response<UserWrapper> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // A successful body without a user starts another creation, and this path
                        // is not limited by hasCreatedUser.
                        if (response.body().getUser() == null) {
                            createUser(notificationId);
                        } else {
                            User user = response.body().getUser();

                            // Saving the id here lets later launches skip straight to getUser.
                            Hawk.put("UserNotificationId", notificationId);

                            if (!user.isPremium()) {
                                clearAllAlarms(user);
                            } else {
                                splashDelay(user);
                            }
                        }
                    } else {
                        showErrorAndClose();
                    }

                } else {
                    int statusCode = response.code();
                    // A 500 is treated as an unknown user and triggers creation, once per launch.
                    // Other error codes, and a 500 after that, stop the flow.
                    if (statusCode == 500 && !hasCreatedUser) {
                        createUser(notificationId);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserWrapper> call,
                                  @NonNull Throwable t) {
                showErrorAndClose();
            }
        });
    }

    private void showErrorAndClose() {
        finish();
    }

    private void showConnectionError() {
    }

    /**
     * Runs on a new background thread; startActivity and finish are called from that thread.
     */
    private void splashDelay(final User user) {
        //Splash delay thread
        Thread splashThread = new Thread() {
            public void run() {
                try {
                    sleep(delayTime);
                    // Terms accepted earlier go straight to MainActivity; otherwise the agreement
                    // screen opens. Both receive the user as the UserInfoExtra parcelable.
                    if (hasUserAcceptedTerms) {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class)
                                .putExtra("UserInfoExtra", user));
                    } else {
                        startActivity(new Intent(SplashActivity.this, UserAgreementActivity.class)
                                .putExtra("UserInfoExtra", user));
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // In finally, so the splash closes even if the sleep is interrupted and no
                    // next screen was started.
                    finish();
                }
            }
        };
        splashThread.start();
    }

    public void clearAllAlarms(User user) {

        // Sends the region list tag as an empty list, which replaces whatever regions this device
        // was tagged with.
        Tags tag = Tags.listTag("region", new ArrayList<>());

        Pushwoosh.getInstance().sendTags(tag);

        deleteUserAlarmsApi(user);
    }

    private void deleteUserAlarmsApi(final User user) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        apiService.deleteUserAlarms(user.getId()).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
                // The user's alarm id list is emptied locally only on success; failure still
                // continues, so a failed delete never blocks startup.
                if (response.isSuccessful()) {
                    user.setUserAlarmsIds(new ArrayList<>());
                }
                splashDelay(user);
            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
                splashDelay(user);
            }
        });
    }
}
