// Stand-in for the app's REST server (it can't be had): a small HTTP server on a loopback port,
// run in-process, that keeps users, groups, members, invitations, alarms and gifts in memory and
// serves the regions from stubs/regions.json. start() points ApiClient at it.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> groups = new LinkedHashMap<>();
    /** The user ids of each group's members, its owner first. */
    public final Map<Integer, List<Integer>> members = new LinkedHashMap<>();
    /** Each invitation: GroupId and the PhoneNumber invited. */
    public final List<JsonObject> invitations = new ArrayList<>();
    /** The contact form's messages. */
    public final List<JsonObject> messages = new ArrayList<>();
    private int nextId = 1;

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on a free loopback port and points ApiClient at it. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.http.start();
        System.setProperty("yeditpdeprem.api.url", "http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized JsonObject user(String notificationId) {
        return userWith("PushNotificationId", notificationId);
    }

    public synchronized JsonObject user(int id) {
        return users.get(id);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        JsonElement body;
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(readAll(in), StandardCharsets.UTF_8);
            body = text.isEmpty() ? null : new JsonParser().parse(text);
        }
        Object answer;
        try {
            answer = answer(route, body);
        } catch (RuntimeException e) {
            answer = null;
        }
        // An unknown user is answered with 500, as the app expects of its server.
        int status = answer == null ? (route.startsWith("GET /api/users/") ? 500 : 404) : 200;
        byte[] bytes = gson.toJson(answer == null ? response("EntityData", null) : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The JSON that answers a route, or null for an unknown route or record (404). */
    private Object answer(String route, JsonElement body) throws IOException {
        Matcher m;
        if (route.equals("POST /api/users")) {
            return createUser(body.getAsJsonObject());
        } else if ((m = match("GET /api/users/([^/]+)", route)) != null) {
            JsonObject user = user(m.group(1));
            return user == null ? null : response("EntityData", user);
        } else if (route.equals("PATCH /api/users")) {
            JsonObject user = users.get(body.getAsJsonObject().get("Id").getAsInt());
            for (String key : new String[]{"FirstName", "LastName", "PhoneNumber", "IsPhoneNumberVerified", "IsPremium", "DoesUserBuyIt", "UserInfo"}) {
                if (body.getAsJsonObject().has(key)) {
                    user.add(key, body.getAsJsonObject().get(key));
                }
            }
            return response("EntityData", user);
        } else if ((m = match("GET /api/groups/user/(\\d+)", route)) != null) {
            JsonArray list = new JsonArray();
            for (JsonObject group : groups.values()) {
                if (members.get(group.get("Id").getAsInt()).contains(Integer.parseInt(m.group(1)))) {
                    list.add(group);
                }
            }
            return response("EntityDataList", list);
        } else if (route.equals("POST /api/groups")) {
            JsonObject group = body.getAsJsonObject();
            int id = nextId++;
            group.addProperty("Id", id);
            groups.put(id, group);
            members.put(id, new ArrayList<>(Collections.singletonList(group.get("UserId").getAsInt())));
            return response("EntityData", group);
        } else if (route.equals("PATCH /api/groups")) {
            JsonObject group = groups.get(body.getAsJsonObject().get("Id").getAsInt());
            for (String key : new String[]{"Name", "ShareLocation", "ShareStatus"}) {
                group.add(key, body.getAsJsonObject().get(key));
            }
            return response("EntityData", group);
        } else if ((m = match("DELETE /api/groups/(\\d+)", route)) != null) {
            groups.remove(Integer.parseInt(m.group(1)));
            members.remove(Integer.parseInt(m.group(1)));
            return response("EntityData", null);
        } else if ((m = match("GET /api/groups/grouptouser/(\\d+)", route)) != null) {
            JsonArray list = new JsonArray();
            int groupId = Integer.parseInt(m.group(1));
            boolean shareLocation = groups.get(groupId).get("ShareLocation").getAsBoolean();
            for (int userId : members.get(groupId)) {
                JsonObject member = users.get(userId).deepCopy();
                if (!shareLocation) {
                    member.remove("LastLocation");
                    member.remove("LastLocationTime");
                }
                list.add(member);
            }
            return response("EntityDataList", list);
        } else if ((m = match("DELETE /api/friends/(\\d+)", route)) != null) {
            for (JsonElement friend : body.getAsJsonArray()) {
                members.get(Integer.parseInt(m.group(1))).remove(Integer.valueOf(friend.getAsJsonObject().get("UserId").getAsInt()));
            }
            return response("EntityData", null);
        } else if ((m = match("POST /api/friends/addfriendstogroup/(\\d+)", route)) != null) {
            for (JsonElement friend : body.getAsJsonArray()) {
                JsonObject invitation = friend.getAsJsonObject().deepCopy();
                invitation.addProperty("GroupId", Integer.parseInt(m.group(1)));
                invitations.add(invitation);
            }
            return response("EntityData", null);
        } else if (route.equals("GET /api/regions")) {
            return response("EntityDataList", new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs", "regions.json")), StandardCharsets.UTF_8)));
        } else if (route.equals("POST /api/useralarms")) {
            for (JsonElement post : body.getAsJsonArray()) {
                JsonArray alarms = users.get(post.getAsJsonObject().get("UserId").getAsInt()).getAsJsonArray("UserAlarmsIds");
                JsonObject alarm = post.getAsJsonObject().deepCopy();
                boolean saved = false;
                for (JsonElement old : alarms) {
                    saved |= old.getAsJsonObject().get("RegionId").equals(alarm.get("RegionId"));
                }
                if (!saved) {
                    alarm.addProperty("Id", nextId++);
                    alarms.add(alarm);
                }
            }
            return response("EntityData", null);
        } else if ((m = match("DELETE /api/useralarms/(\\d+)", route)) != null) {
            users.get(Integer.parseInt(m.group(1))).add("UserAlarmsIds", new JsonArray());
            return response("EntityData", null);
        } else if ((m = match("POST /api/gift/giftpopupshown/(\\d+)", route)) != null) {
            users.get(Integer.parseInt(m.group(1))).addProperty("Gift_Popup", true);
            return response("EntityData", null);
        } else if ((m = match("POST /api/gift/buygift/(\\d+)/(\\d+)", route)) != null) {
            JsonObject user = users.get(Integer.parseInt(m.group(1)));
            user.addProperty("GiftCount", count(user, "GiftCount") + Integer.parseInt(m.group(2)));
            return response("EntityData", null);
        } else if ((m = match("POST /api/gift/asagift/(\\d+)", route)) != null) {
            JsonObject sender = users.get(Integer.parseInt(m.group(1)));
            for (JsonElement invite : body.getAsJsonArray()) {
                if (count(sender, "GiftCount") - count(sender, "GiftPendingCount") <= 0) {
                    return null;
                }
                // A gift to a phone that no user has yet stays pending.
                JsonObject receiver = userWith("PhoneNumber", string(invite.getAsJsonObject(), "PhoneNumber"));
                if (receiver == null) {
                    sender.addProperty("GiftPendingCount", count(sender, "GiftPendingCount") + 1);
                } else {
                    sender.addProperty("GiftCount", count(sender, "GiftCount") - 1);
                    receiver.addProperty("IsPremium", true);
                    receiver.addProperty("Gift_Activate", true);
                    receiver.addProperty("Gift_Popup", false);
                }
            }
            return response("EntityData", null);
        } else if (route.equals("POST /api/contact")) {
            messages.add(body.getAsJsonObject());
            return response("EntityData", null);
        }
        return null;
    }

    private Map<String, Object> createUser(JsonObject post) {
        JsonObject user = user(string(post, "PushNotificationId"));
        if (user == null) {
            user = post.deepCopy();
            int id = nextId++;
            user.addProperty("Id", id);
            user.addProperty("PhoneNumber", "");
            user.add("UserAlarmsIds", new JsonArray());
            users.put(id, user);
        }
        return response("EntityData", user);
    }

    /** The user whose field key holds this value; none for a null value. */
    private JsonObject userWith(String key, String value) {
        for (JsonObject user : users.values()) {
            if (value != null && value.equals(string(user, key))) {
                return user;
            }
        }
        return null;
    }

    private static int count(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsInt() : 0;
    }

    private static Map<String, Object> response(String key, Object data) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put(key, data);
        response.put("ResponseCode", 200);
        return response;
    }

    private static Matcher match(String pattern, String route) {
        Matcher m = Pattern.compile(pattern).matcher(route);
        return m.matches() ? m : null;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
