/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface covering tokens, users,
 * groups, friends in groups, regions, per-user alarms, gifts and the contact form. Callers get an
 * implementation through Retrofit's create, as the fragments do with
 * ApiClient.getClient().create(ApiService.class), and then enqueue the returned Call. Paths are
 * relative and are resolved against the base URL of the Retrofit instance that creates the
 * service. Bodies go out as JSON, and responses are converted into the declared model types.
 */
package com.veltaren.yeditpdeprem.api;

import com.veltaren.yeditpdeprem.models.AuthUser;
import com.veltaren.yeditpdeprem.models.ContactForm;
import com.veltaren.yeditpdeprem.models.ServerResponse;
import com.veltaren.yeditpdeprem.models.UserStatusUpdate;
import com.veltaren.yeditpdeprem.models.friend.FriendDelete;
import com.veltaren.yeditpdeprem.models.friend.FriendInvite;
import com.veltaren.yeditpdeprem.models.friend.FriendWrapper;
import com.veltaren.yeditpdeprem.models.group.Group;
import com.veltaren.yeditpdeprem.models.group.GroupWrapper;
import com.veltaren.yeditpdeprem.models.group.GroupWrapperSingle;
import com.veltaren.yeditpdeprem.models.region.RegionWrapper;
import com.veltaren.yeditpdeprem.models.user.User;
import com.veltaren.yeditpdeprem.models.user.UserPost;
import com.veltaren.yeditpdeprem.models.user.UserWrapper;
import com.veltaren.yeditpdeprem.models.useralarm.UserAlarmPost;
import com.veltaren.yeditpdeprem.models.useralarm.UserAlarmWrapper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {

    /**
     * The response type is String, so the token arrives as the converted body itself rather than
     * inside a wrapper model like the other endpoints use.
     */
    @Headers("Content-Type: application/json")
    @POST("token")
    Call<String> getToken(@Body AuthUser authUser);

    @Headers("Content-Type: application/json")
    @POST("api/users")
    Call<ServerResponse> createUser(@Body UserPost userPost);

    @Headers("Content-Type: application/json")
    @PATCH("api/users")
    Call<ServerResponse> updateUser(@Body User user);

    /**
     * Users are looked up and deleted by the string notificationId in the path, while status,
     * groups and alarms address them by the numeric id.
     */
    @GET("api/users/{notificationId}")
    @Headers("Content-Type: application/json")
    Call<UserWrapper> getUser(@Path("notificationId") String notificationId);

    @DELETE("api/users/{notificationId}")
    @Headers("Content-Type: application/json")
    Call<ServerResponse> deleteUser(@Path("notificationId") String notificationId);

    /**
     * Status changes go out as a POST and return the updated User directly rather than a
     * ServerResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("api/users/status/{id}")
    Call<User> updateUserStatus(@Path("id") int id, @Body UserStatusUpdate status);

    @GET("api/groups/user/{userId}")
    @Headers("Content-Type: application/json")
    Call<GroupWrapper> getGroupsByUserId(@Path("userId") int userId);

    @HTTP(method = "DELETE", path = "api/friends/{groupId}", hasBody = true)
    @Headers("Content-Type: application/json")
    Call<ServerResponse> leaveGroup(@Path("groupId") int groupId, @Body ArrayList<FriendDelete> userIds);

    @HTTP(method = "DELETE", path = "api/friends/{groupId}", hasBody = true)
    @Headers("Content-Type: application/json")
    Call<ServerResponse> removeFriendsFromGroup(@Path("groupId") int groupId, @Body ArrayList<FriendDelete> userIds);

    @Headers("Content-Type: application/json")
    @POST("api/friends/addfriendstogroup/{groupId}")
    Call<ServerResponse> inviteFriendsToGroup(@Path("groupId") int groupId, @Body ArrayList<FriendInvite> userIds);

    /**
     * Unlike createNewGroup, the update returns the group wrapped in GroupWrapperSingle.
     */
    @Headers("Content-Type: application/json")
    @PATCH("api/groups")
    Call<GroupWrapperSingle> updateGroupSettings(@Body Group group);

    @Headers("Content-Type: application/json")
    @POST("api/groups")
    Call<ServerResponse> createNewGroup(@Body Group group);

    @DELETE("api/groups/{groupId}")
    @Headers("Content-Type: application/json")
    Call<ServerResponse> deleteGroup(@Path("groupId") int groupId);

    @GET("api/groups/grouptouser/{groupId}")
    @Headers("Content-Type: application/json")
    Call<FriendWrapper> getFriendsForGroup(@Path("groupId") int groupId);

    @GET("api/regions")
    @Headers("Content-Type: application/json")
    Call<RegionWrapper> getRegions();

    @GET("api/useralarms/{userId}")
    @Headers("Content-Type: application/json")
    Call<UserAlarmWrapper> getUserAlarms(@Path("userId") int userId);

    /**
     * Takes the whole list in one request. AlarmsFragment posts every region the user still keeps,
     * one UserAlarmPost per region.
     */
    @Headers("Content-Type: application/json")
    @POST("api/useralarms")
    Call<ServerResponse> addUserAlarm(@Body ArrayList<UserAlarmPost> userAlarms);

    /**
     * Removes all of the user's alarms at once. AlarmsFragment relies on this before re-posting
     * the remaining set.
     */
    @DELETE("api/useralarms/{userId}")
    @Headers("Content-Type: application/json")
    Call<ServerResponse> deleteUserAlarms(@Path("userId") int userId);

    @Headers("Content-Type: application/json")
    @POST("api/gift/giftpopupshown/{userId}")
    Call<ServerResponse> giftPopUpShown(@Path("userId") int userId);

    /**
     * The user id goes in the path and the recipients go as a FriendInvite list in the body.
     */
    @Headers("Content-Type: application/json")
    @POST("api/gift/asagift/{userId}")
    Call<ServerResponse> sendGift(@Path("userId") int userId, @Body ArrayList<FriendInvite> userIds);

    @Headers("Content-Type: application/json")
    @POST("api/contact")
    Call<ServerResponse> sendContactForm(@Body ContactForm contactForm);

    /**
     * Both the user id and the count travel in the path, and no body is sent.
     */
    @Headers("Content-Type: application/json")
    @POST("api/gift/buygift/{userId}/{giftCount}")
    Call<ServerResponse> buyGift(@Path("userId") int userId, @Path("giftCount") int giftCount);
}
