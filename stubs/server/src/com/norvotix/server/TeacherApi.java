/*
 * Part of the backend stand-in: the teacher's lessons, sign-in, preparation, roll call, summaries and timetable (teacher).
 * The seed's teacherClasses give each class its teacher, place, students and lesson days (counted
 * from today: the lessons before today have ended, today's is on, the later ones have not started).
 * The lessons and their students' roll are made from them on first use, kept per teacher.
 */
package com.norvotix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * Each route goes through lessons(), which, when the db has no teacherSchedules, builds lessons
 * for every seeded class at once, each with an id of the class id times 100 plus the lesson number
 * and a roll row per student, then returns only the caller's; lesson() fails for any id not among
 * them. Each lesson keeps its state on its own object: the POST routes add prepare, signed,
 * attendance and summary, and course() turns their presence and the date status into the list's
 * step statuses. Sign-in needs the lesson day and a rounded haversine distance within 500 metres,
 * and summaries need the day to have passed.
 */
final class TeacherApi {

    private static final String BASE = "/api-course/course-schedule";
    /** How near the class a sign-in must be. */
    private static final int SIGN_IN_METERS = 500;

    private TeacherApi() {
    }

    static void register(Backend b) {
        b.route("GET", BASE + "/teacher", call -> {
            long status = call.number("classStatus", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject lesson : lessons(b, call)) {
                if (status(lesson) == status) {
                    rows.add(course(b, lesson));
                }
            }
            // what is to come soonest first, what has ended latest first
            Comparator<JsonObject> byDate = Comparator.comparing(row -> row.get("courseDate").getAsString());
            rows.sort(status == 2 ? byDate.reversed() : byDate);
            return Backend.page(rows, call);
        });
        b.route("GET", BASE + "/teacher/date", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject lesson : lessons(b, call)) {
                if (lesson.get("date").getAsString().equals(call.require("classDate", "请选择日期"))) {
                    rows.add(course(b, lesson));
                }
            }
            return rows;
        });
        b.route("GET", BASE + "/schedule-date", call -> {
            String start = call.require("startDate", "请选择日期");
            String end = call.require("endDate", "请选择日期");
            TreeSet<String> dates = new TreeSet<>();
            for (JsonObject lesson : lessons(b, call)) {
                String date = lesson.get("date").getAsString();
                if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                    dates.add(date);
                }
            }
            return dates;
        });
        b.route("POST", BASE + "/teacher/sign-in", call -> {
            JsonObject lesson = lesson(b, call, call.param("teacherScheduleId"));
            if (status(lesson) != 1) {
                throw new Backend.Fail(1, "不在上课当天，不能签到");
            }
            JsonObject place = classOf(b, lesson);
            int meters = (int) Math.round(distance(place.get("lat").getAsDouble(), place.get("lng").getAsDouble(),
                    Double.parseDouble(call.require("lat", "没有定位")), Double.parseDouble(call.require("lng", "没有定位"))));
            JsonObject sign = new JsonObject();
            sign.addProperty("meters", meters);
            sign.addProperty("unit", "米");
            sign.addProperty("status", meters <= SIGN_IN_METERS ? 1 : 0);
            if (meters <= SIGN_IN_METERS) {
                sign.addProperty("localTime", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
                lesson.addProperty("signed", true);
            }
            return sign;
        });
        b.route("GET", BASE + "/prepares-lesson/{id}", call -> {
            JsonObject lesson = lesson(b, call, call.param("id"));
            JsonObject prepare = header(b, call, lesson);
            prepare.addProperty("lessonId", lesson.has("prepare") ? lesson.get("id").getAsLong() : 0);
            prepare.addProperty("classLesson", lesson.get("lesson").getAsInt());
            copy(lesson.getAsJsonObject("prepare"), prepare, "classType", "reference", "teachGoal", "teachKey",
                    "teachDifficulty", "teachActivities", "teacherActivities");
            return prepare;
        });
        b.route("POST", BASE + "/prepares-lesson", call -> {
            JsonObject lesson = lesson(b, call, call.param("teacherScheduleId"));
            JsonObject prepare = new JsonObject();
            copy(call.body, prepare, "classType", "reference", "teachGoal", "teachKey", "teachDifficulty",
                    "teachActivities", "teacherActivities");
            lesson.add("prepare", prepare);
            return null;
        });
        b.route("GET", BASE + "/summary/{id}", call -> {
            JsonObject lesson = lesson(b, call, call.param("id"));
            JsonObject summary = header(b, call, lesson);
            summary.addProperty("summaryId", lesson.has("summary") ? lesson.get("id").getAsLong() : 0);
            summary.addProperty("schoolName", classOf(b, lesson).get("schoolName").getAsString());
            copy(lesson.getAsJsonObject("summary"), summary, "summary", "accident");
            return summary;
        });
        b.route("POST", BASE + "/summary", call -> {
            JsonObject lesson = lesson(b, call, call.param("teacherScheduleId"));
            if (status(lesson) != 2) {
                throw new Backend.Fail(1, "课程结束后才能总结");
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("summary", call.require("summary", "请填写课堂小结"));
            copy(call.body, summary, "accident");
            lesson.add("summary", summary);
            return null;
        });
        b.route("GET", BASE + "/student/{id}", call -> {
            JsonObject lesson = lesson(b, call, call.param("id"));
            String name = call.param("studentName");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject roll : b.where("studentSchedules", "teacherScheduleId", lesson.get("id").getAsString())) {
                JsonObject student = b.byId("students", roll.get("studentId").getAsLong());
                if (name == null || student.get("studentName").getAsString().contains(name)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("studentScheduleId", roll.get("id").getAsString());
                    row.add("studentName", student.get("studentName"));
                    row.add("studentSex", student.get("sex"));
                    row.add("studentClass", student.get("gradeClass"));
                    row.add("studentGrade", student.get("gradeYear"));
                    row.add("signInStatus", roll.get("signInStatus"));
                    rows.add(row);
                }
            }
            return Backend.page(rows, call);
        });
        b.route("PUT", BASE + "/{id}/status/{status}", call -> {
            JsonObject roll = b.byId("studentSchedules", call.number("id", 0));
            long status = call.number("status", -1);
            if (roll == null || status < 0 || status > 3) {
                throw new Backend.Fail(1, "没有这个学生或状态");
            }
            lesson(b, call, roll.get("teacherScheduleId").getAsString());
            roll.addProperty("signInStatus", status);
            return roll.get("id").getAsLong();
        });
        b.route("POST", BASE + "/student-attendance/{id}", call -> {
            JsonObject lesson = lesson(b, call, call.param("id"));
            // the roll's statuses: 0 absent (not called), 1 arrived, 2 late, 3 on leave
            int[] count = new int[4];
            for (JsonObject roll : b.where("studentSchedules", "teacherScheduleId", lesson.get("id").getAsString())) {
                count[roll.get("signInStatus").getAsInt()]++;
            }
            JsonObject attendance = new JsonObject();
            attendance.addProperty("arrivedCount", count[1] + count[2]);
            attendance.addProperty("lateCount", count[2]);
            attendance.addProperty("leaveCount", count[3]);
            attendance.addProperty("absenteeismCount", count[0]);
            lesson.add("attendance", attendance);
            JsonObject result = attendance.deepCopy();
            result.addProperty("shouldCount", count[0] + count[1] + count[2] + count[3]);
            return result;
        });
    }

    /** The user's lessons, made from the seed's classes on first use. */
    private static List<JsonObject> lessons(Backend b, Backend.Call call) {
        if (!b.db.has("teacherSchedules")) {
            LocalDate today = LocalDate.now();
            for (JsonElement e : b.table("teacherClasses")) {
                JsonObject group = e.getAsJsonObject();
                int lessons = group.get("lessons").getAsInt();
                for (int k = 0; k < lessons; k++) {
                    long id = group.get("id").getAsLong() * 100 + k + 1;
                    JsonObject lesson = new JsonObject();
                    lesson.addProperty("id", id);
                    lesson.add("classId", group.get("id"));
                    lesson.add("teacherId", group.get("teacherId"));
                    lesson.addProperty("lesson", k + 1);
                    lesson.addProperty("date", today.plusDays(group.get("firstDay").getAsInt()
                            + (long) k * group.get("everyDays").getAsInt()).toString());
                    b.table("teacherSchedules").add(lesson);
                    for (JsonElement student : group.getAsJsonArray("studentIds")) {
                        JsonObject roll = new JsonObject();
                        roll.addProperty("id", id * 1000 + student.getAsLong());
                        roll.addProperty("teacherScheduleId", id);
                        roll.add("studentId", student);
                        roll.addProperty("signInStatus", 0);
                        b.table("studentSchedules").add(roll);
                    }
                }
            }
        }
        return b.where("teacherSchedules", "teacherId", call.user.get("id").getAsString());
    }

    /** One of the user's lessons; another teacher's is refused. */
    private static JsonObject lesson(Backend b, Backend.Call call, String id) {
        for (JsonObject lesson : lessons(b, call)) {
            if (lesson.get("id").getAsString().equals(id)) {
                return lesson;
            }
        }
        throw new Backend.Fail(1, "没有这节课");
    }

    private static JsonObject classOf(Backend b, JsonObject lesson) {
        return b.byId("teacherClasses", lesson.get("classId").getAsLong());
    }

    /** 0 not started, 1 on today, 2 ended. */
    private static int status(JsonObject lesson) {
        return Integer.signum(LocalDate.now().compareTo(LocalDate.parse(lesson.get("date").getAsString()))) + 1;
    }

    /** A lesson as the teacher's lists show it; each step is open only while it can be done. */
    private static JsonObject course(Backend b, JsonObject lesson) {
        JsonObject group = classOf(b, lesson);
        int status = status(lesson);
        JsonObject row = new JsonObject();
        row.addProperty("teacherScheduleId", lesson.get("id").getAsString());
        row.addProperty("courseDate", lesson.get("date").getAsString());
        copy(group, row, "className", "classTime", "classRoomName", "schoolName", "schoolAddress");
        row.addProperty("signUpNumber", group.getAsJsonArray("studentIds").size());
        row.addProperty("prepareLessonsStatus", lesson.has("prepare") ? 1 : status == 2 ? -1 : 0);
        row.addProperty("signInStatus", lesson.has("signed") ? 1 : status == 2 ? 2 : status == 1 ? 0 : -1);
        row.addProperty("attendanceStatus", lesson.has("attendance") ? 1 : status == 1 ? 0 : -1);
        row.addProperty("summaryStatus", lesson.has("summary") ? 1 : status == 2 ? 0 : -1);
        if (lesson.has("attendance")) {
            row.addProperty("attendanceJson", lesson.get("attendance").toString());
        }
        return row;
    }

    /** What the prepare and summary pages head with: the lesson, its class and its teacher. */
    private static JsonObject header(Backend b, Backend.Call call, JsonObject lesson) {
        JsonObject head = new JsonObject();
        head.addProperty("teacherScheduleId", lesson.get("id").getAsString());
        head.add("className", classOf(b, lesson).get("className"));
        head.add("teacherName", call.user.get("realName"));
        return head;
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from != null && from.has(field)) {
                to.add(field, from.get(field));
            }
        }
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
}
