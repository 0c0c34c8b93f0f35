/*
 * Part of the backend stand-in: the user's students, areas, schools and classes (user).
 * Areas nest by parentId (0 is the top) down to districts, which hold schools; a school's
 * classCounts give the number of classes in each grade (1-6), named "1班", "2班", ...
 */
package com.norvotix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers routes that read and change the backend's tables. Students are listed and deleted only
 * for the calling user, and a new student is checked against the chosen school and the class names
 * of its grade. Areas are listed by parent and schools by area, and each row's id is also copied
 * under a name such as studentId, areaId or schoolId. The classes helper both answers the grade
 * route and checks a new student's gradeClass.
 */
final class StudentApi {

    private StudentApi() {
    }

    static void register(Backend b) {
        b.route("GET", "/api-user/app-user/students", call -> {
            List<JsonObject> students = new ArrayList<>();
            for (JsonObject row : b.where("students", "userId", call.user.get("id").getAsString())) {
                JsonObject student = row.deepCopy();
                student.add("studentId", row.get("id"));
                students.add(student);
            }
            return students;
        });
        b.route("DELETE", "/api-user/app-user/student/{id}", call -> {
            JsonObject student = b.byId("students", call.number("id", 0));
            if (student == null || student.get("userId").getAsLong() != call.user.get("id").getAsLong()) {
                throw new Backend.Fail(1, "学生不存在");
            }
            b.table("students").remove(student);
            return null;
        });
        b.route("POST", "/api-user/app-user/student", call -> {
            String name = call.require("studentName", "请填写学生姓名");
            JsonObject school = b.byId("schools", call.number("schoolId", 0));
            if (school == null) {
                throw new Backend.Fail(1, "请选择所在学校");
            }
            int grade = (int) call.number("gradeYear", 0);
            if (!classes(school, grade).contains(call.param("gradeClass"))) {
                throw new Backend.Fail(1, "请选择班级");
            }
            JsonObject student = new JsonObject();
            student.addProperty("id", b.nextId("students"));
            student.add("userId", call.user.get("id"));
            student.addProperty("studentName", name);
            student.addProperty("sex", call.number("sex", 1));
            student.addProperty("schoolId", school.get("id").getAsString());
            student.add("schoolName", school.get("schoolName"));
            student.addProperty("gradeYear", grade);
            student.addProperty("gradeClass", call.param("gradeClass"));
            student.addProperty("avatar", "");
            student.addProperty("attendanceRate", 0);
            b.table("students").add(student);
            return null;
        });
        b.route("GET", "/api-system/sys/area/app/{parentId}", call -> {
            List<JsonObject> areas = new ArrayList<>();
            for (JsonObject row : b.where("areas", "parentId", call.param("parentId"))) {
                JsonObject area = row.deepCopy();
                area.add("areaId", row.get("id"));
                area.addProperty("childNumber", b.where("areas", "parentId", row.get("id").getAsString()).size());
                areas.add(area);
            }
            return areas;
        });
        b.route("GET", "/api-user/school/area/{areaId}", call -> {
            List<JsonObject> schools = new ArrayList<>();
            for (JsonObject row : b.where("schools", "areaId", call.param("areaId"))) {
                JsonObject school = new JsonObject();
                school.addProperty("schoolId", row.get("id").getAsString());
                school.add("schoolName", row.get("schoolName"));
                schools.add(school);
            }
            return schools;
        });
        b.route("GET", "/api-user/school/{schoolId}/grade/{term}", call -> {
            JsonObject school = b.byId("schools", call.number("schoolId", 0));
            if (school == null) {
                throw new Backend.Fail(1, "学校不存在");
            }
            return classes(school, (int) call.number("term", 0));
        });
    }

    /** The class names of the school's grade: none outside 1-6. */
    private static List<String> classes(JsonObject school, int grade) {
        List<String> names = new ArrayList<>();
        JsonArray counts = school.getAsJsonArray("classCounts");
        for (int i = 1; grade >= 1 && grade <= counts.size() && i <= counts.get(grade - 1).getAsInt(); i++) {
            names.add(i + "班");
        }
        return names;
    }
}
