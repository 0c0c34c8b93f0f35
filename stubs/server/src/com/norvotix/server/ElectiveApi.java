/*
 * Part of the backend stand-in: the course catalogue, course detail, timetable, featured courses, advisers, lectures and teachers (elective).
 */
package com.norvotix.server;

final class ElectiveApi {

    private ElectiveApi() {
    }

    static void register(Backend b) {
    }
}
