/*
 * Part of the backend stand-in: the teacher's lessons, sign-in, preparation, roll call, summaries and timetable (teacher).
 */
package com.norvotix.server;

final class TeacherApi {

    private TeacherApi() {
    }

    static void register(Backend b) {
    }
}
