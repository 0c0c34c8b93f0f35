/*
 * Part of the backend stand-in: the student home, dynamics, notices, activities, famous teachers and search (main).
 */
package com.norvotix.server;

final class HomeApi {

    private HomeApi() {
    }

    static void register(Backend b) {
    }
}
