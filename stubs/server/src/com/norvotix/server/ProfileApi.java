/*
 * Part of the backend stand-in: the user's profile, phone, password and feedback (user).
 */
package com.norvotix.server;

final class ProfileApi {

    private ProfileApi() {
    }

    static void register(Backend b) {
    }
}
