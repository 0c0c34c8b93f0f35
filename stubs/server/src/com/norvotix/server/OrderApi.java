/*
 * Part of the backend stand-in: orders, payment and buying courses (user).
 */
package com.norvotix.server;

final class OrderApi {

    private OrderApi() {
    }

    static void register(Backend b) {
    }

    /** How many of the user's orders wait for payment. */
    static int unpaidCount(Backend b, com.google.gson.JsonObject user) {
        return 0;
    }
}
