/*
 * Part of the backend stand-in: the user's students, areas, schools and classes (user).
 */
package com.norvotix.server;

final class StudentApi {

    private StudentApi() {
    }

    static void register(Backend b) {
    }
}
