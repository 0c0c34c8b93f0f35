/*
 * Part of the backend stand-in: the logged-in user's profile and unread notice count.
 */
package com.norvotix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The profile copies the user minus password and roles; unread counts a client type's notices
 * whose readBy lacks the user's id.
 */
final class UserApi {

    private UserApi() {
    }

    static void register(Backend b) {
        b.route("GET", "/api-user/app-user", call -> {
            JsonObject user = call.user.deepCopy();
            user.remove("password");
            user.remove("roles");
            user.addProperty("passwordFlag", call.user.get("password").getAsString().isEmpty() ? 0 : 1);
            user.addProperty("unReadNotice", unread(b, call.user, 0));
            user.addProperty("unPayCount", OrderApi.unpaidCount(b, call.user));
            return user;
        });
        b.route("GET", "/api-system/notice/un-read", call -> unread(b, call.user, call.number("clientType", 0)));
    }

    /** The notices for the client type that the user has not read. */
    static int unread(Backend b, JsonObject user, long clientType) {
        int count = 0;
        for (JsonObject notice : b.where("notices", "clientType", String.valueOf(clientType))) {
            boolean read = false;
            for (JsonElement reader : notice.getAsJsonArray("readBy")) {
                read |= reader.getAsLong() == user.get("id").getAsLong();
            }
            count += read ? 0 : 1;
        }
        return count;
    }
}
