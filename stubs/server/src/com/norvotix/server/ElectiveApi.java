/*
 * Part of the backend stand-in: the course catalogue, course detail, timetable, featured courses, advisers, lectures and teachers (elective).
 *
 * A course class (seed key courseClasses) is open to one school and a range of grades, in a child
 * category. Its lessons (one per entry of "lessons", if any) fall weekly on its weekday, starting
 * startWeek weeks from the current week, so a timetable always has lessons around today. A student
 * is enrolled when enrolments holds {courseClassId, studentId}; paying an order adds that row.
 */
package com.norvotix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class ElectiveApi {

    private ElectiveApi() {
    }

    static void register(Backend b) {
        b.route("GET", "/api-course/category/tree/app", call -> {
            List<Map<String, Object>> tree = new ArrayList<>();
            for (JsonObject top : b.where("categories", "parentId", "0")) {
                List<Map<String, Object>> children = new ArrayList<>();
                for (JsonObject child : b.where("categories", "parentId", top.get("id").getAsString())) {
                    children.add(category(child));
                }
                Map<String, Object> node = category(top);
                node.put("childCategory", children);
                tree.add(node);
            }
            return tree;
        });
        b.route("GET", "/api-course/course/app/classes", call -> {
            long grade = call.number("gradeYear", 0);
            long categoryId = call.number("categoryId", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject course : b.where("courseClasses", null, null)) {
                long categoryOf = course.get("categoryId").getAsLong();
                boolean inCategory = categoryId == 0 || categoryOf == categoryId
                        || b.byId("categories", categoryOf).get("parentId").getAsLong() == categoryId;
                if (inCategory && course.get("schoolId").getAsString().equals(call.param("schoolId"))
                        && grade >= course.get("gradeFrom").getAsInt() && grade <= course.get("gradeTo").getAsInt()) {
                    rows.add(item(b, course));
                }
            }
            return Backend.page(rows, call);
        });
        b.route("GET", "/api-course/course/app/class/{id}", call -> {
            JsonObject course = b.byId("courseClasses", call.number("id", 0));
            if (course == null) {
                throw new Backend.Fail(1, "课程不存在");
            }
            Map<String, Object> detail = item(b, course);
            detail.put("courseTotalPrice", course.get("totalPrice"));
            detail.put("classStatus", classStatus(b, course, call.number("studentId", 0)));
            detail.put("classAddress", course.get("schoolName").getAsString() + " " + course.get("classRoomName").getAsString());
            detail.put("courseTime", "每周" + "一二三四五六日".charAt(course.get("weekday").getAsInt() - 1) + " " + course.get("courseClassTime").getAsString());
            detail.put("detailUrl", "https://h5.example.com/course/" + course.get("id"));
            JsonObject teacher = b.byId("topTeachers", course.get("teacherId").getAsLong());
            Map<String, Object> classTeacher = new LinkedHashMap<>();
            classTeacher.put("teacherName", teacher.get("teacherName"));
            classTeacher.put("headImgUrl", teacher.get("teacherImg"));
            classTeacher.put("description", teacher.get("introduce"));
            detail.put("appClassTeacher", classTeacher);
            detail.put("material", course.get("material"));
            List<Map<String, Object>> lessons = new ArrayList<>();
            for (JsonElement lesson : lessons(course)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("lessonsTitle", "第" + (lessons.size() + 1) + "课");
                row.put("lessonsContent", lesson.getAsString());
                lessons.add(row);
            }
            detail.put("lessonList", lessons);
            return detail;
        });
        b.route("GET", "/api-course/course/app/schedule-date/{studentId}", call -> {
            TreeSet<String> dates = new TreeSet<>();
            for (JsonObject course : enrolledCourses(b, call)) {
                for (LocalDate date : lessonDates(course)) {
                    dates.add(date.toString());
                }
            }
            return dates;
        });
        b.route("GET", "/api-course/course/app/student-schedule/{studentId}", call -> {
            LocalDate day = LocalDate.parse(call.require("classDate", "请选择日期"));
            List<Map<String, Object>> lessons = new ArrayList<>();
            for (JsonObject course : enrolledCourses(b, call)) {
                if (lessonDates(course).contains(day)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("className", course.get("courseClassName"));
                    row.put("classRoomName", course.get("classRoomName"));
                    row.put("courseClassTime", course.get("courseClassTime"));
                    row.put("schoolName", course.get("schoolName"));
                    lessons.add(row);
                }
            }
            return lessons;
        });
        registerShowcase(b);
    }

    private static void registerShowcase(Backend b) {
        b.route("GET", "/api-system/select-courses/app", call -> {
            JsonObject student = b.byId("students", call.number("studentId", 0));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject course : named(b, "selectCourses", "courseName", call.param("courseName"))) {
                if (student == null || (student.get("gradeYear").getAsInt() >= course.get("gradeFrom").getAsInt()
                        && student.get("gradeYear").getAsInt() <= course.get("gradeTo").getAsInt())) {
                    rows.add(selectCourse(b, course));
                }
            }
            return Backend.page(rows, call);
        });
        b.route("GET", "/api-system/select-course/app/{id}", call -> {
            JsonObject course = found(b, "selectCourses", call, "精选课程不存在");
            Map<String, Object> detail = selectCourse(b, course);
            detail.put("courseIntroduce", course.get("courseIntroduce"));
            return detail;
        });
        b.route("GET", "/api-system/honor-advisers/app", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject adviser : named(b, "honorAdvisers", "adviserName", call.param("adviserName"))) {
                rows.add(adviser(adviser));
            }
            return Backend.page(rows, call);
        });
        b.route("GET", "/api-system/honor-adviser/app/{id}", call -> {
            JsonObject adviser = found(b, "honorAdvisers", call, "顾问不存在");
            Map<String, Object> detail = adviser(adviser);
            detail.put("introduce", adviser.get("introduce"));
            return detail;
        });
        b.route("GET", "/api-system/teacher-lectures/app", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject lecture : named(b, "lectures", "lectureName", call.param("lectureName"))) {
                if (call.param("teacherId") == null || call.param("teacherId").equals(lecture.get("teacherId").getAsString())) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("lectureId", lecture.get("id"));
                    row.put("lectureName", lecture.get("lectureName"));
                    row.put("title", lecture.get("title"));
                    row.put("lectureAmount", lecture.get("lectureAmount"));
                    row.put("cover", lecture.get("cover"));
                    row.put("teacherName", b.byId("topTeachers", lecture.get("teacherId").getAsLong()).get("teacherName"));
                    rows.add(row);
                }
            }
            return Backend.page(rows, call);
        });
        b.route("GET", "/api-system/teacher-lectures/app/{id}", call -> {
            JsonObject lecture = found(b, "lectures", call, "课程不存在");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("introduce", lecture.get("introduce"));
            info.put("videoUrl", lecture.get("videoUrl"));
            return info;
        });
        b.route("GET", "/api-system/top-teachers/app/{id}", call -> {
            JsonObject teacher = found(b, "topTeachers", call, "老师不存在");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("teacherName", teacher.get("teacherName"));
            info.put("teacherImg", teacher.get("teacherImg"));
            info.put("introduce", teacher.get("introduce"));
            info.put("lectureFlag", b.where("lectures", "teacherId", teacher.get("id").getAsString()).isEmpty() ? 0 : 1);
            return info;
        });
    }

    /** The rows whose field holds the keyword (all rows for none). */
    private static List<JsonObject> named(Backend b, String table, String field, String keyword) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : b.where(table, null, null)) {
            if (keyword == null || row.get(field).getAsString().contains(keyword)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject found(Backend b, String table, Backend.Call call, String missing) {
        JsonObject row = b.byId(table, call.number("id", 0));
        if (row == null) {
            throw new Backend.Fail(1, missing);
        }
        return row;
    }

    private static Map<String, Object> selectCourse(Backend b, JsonObject course) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("selectCourseId", course.get("id"));
        row.put("courseName", course.get("courseName"));
        row.put("courseImg", course.get("courseImg"));
        row.put("courseCategoryName", b.byId("categories", course.get("categoryId").getAsLong()).get("name"));
        row.put("detailH5Url", "https://h5.example.com/select-course/" + course.get("id"));
        return row;
    }

    private static Map<String, Object> adviser(JsonObject adviser) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("honorAdviserId", adviser.get("id"));
        row.put("adviserName", adviser.get("adviserName"));
        row.put("title", adviser.get("title"));
        row.put("adviserImg", adviser.get("adviserImg"));
        return row;
    }

    private static Map<String, Object> category(JsonObject row) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("categoryId", row.get("id"));
        node.put("categoryName", row.get("name"));
        return node;
    }

    /** A course as a list shows it; showStatus is the places taken of all. */
    private static Map<String, Object> item(Backend b, JsonObject course) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("courseClassId", course.get("id"));
        item.put("courseClassName", course.get("courseClassName"));
        item.put("courseImg", course.get("courseImg"));
        item.put("totalPrice", course.get("totalPrice"));
        item.put("showStatus", "已报" + b.where("enrolments", "courseClassId", course.get("id").getAsString()).size()
                + "/" + course.get("capacity") + "人");
        return item;
    }

    /** 0 not open yet, 1 open, 2 the student is enrolled, 3 full. */
    private static int classStatus(Backend b, JsonObject course, long studentId) {
        List<JsonObject> enrolled = b.where("enrolments", "courseClassId", course.get("id").getAsString());
        for (JsonObject row : enrolled) {
            if (row.get("studentId").getAsLong() == studentId) {
                return 2;
            }
        }
        if (enrolled.size() >= course.get("capacity").getAsInt()) {
            return 3;
        }
        return course.has("open") && !course.get("open").getAsBoolean() ? 0 : 1;
    }

    /** The courses the path's student, who must be the user's, is enrolled in. */
    private static List<JsonObject> enrolledCourses(Backend b, Backend.Call call) {
        JsonObject student = b.byId("students", call.number("studentId", 0));
        if (student == null || student.get("userId").getAsLong() != call.user.get("id").getAsLong()) {
            throw new Backend.Fail(1, "学生不存在");
        }
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject row : b.where("enrolments", "studentId", student.get("id").getAsString())) {
            courses.add(b.byId("courseClasses", row.get("courseClassId").getAsLong()));
        }
        return courses;
    }

    private static JsonArray lessons(JsonObject course) {
        return course.has("lessons") ? course.getAsJsonArray("lessons") : new JsonArray();
    }

    private static List<LocalDate> lessonDates(JsonObject course) {
        LocalDate first = LocalDate.now().with(DayOfWeek.MONDAY)
                .plusWeeks(course.get("startWeek").getAsLong())
                .plusDays(course.get("weekday").getAsLong() - 1);
        List<LocalDate> dates = new ArrayList<>();
        for (int i = 0; i < lessons(course).size(); i++) {
            dates.add(first.plusWeeks(i));
        }
        return dates;
    }
}
