/*
 * Part of the backend stand-in: the student home (the user's students, the home of a student, the
 * shop link, the version check), the modules, the dynamics and their likes, the famous teachers, a
 * module's activities and their detail, and the notices, which count as read for the user once a
 * page of them has been fetched.
 */
package com.norvotix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class HomeApi {

    private HomeApi() {
    }

    static void register(Backend b) {
        b.route("GET", "/api-user/app-user/shop-url", call -> b.db.get("shopUrl"));
        b.route("GET", "/api-user/app-user/simple/students", call -> {
            JsonArray students = new JsonArray();
            for (JsonObject student : b.where("students", "userId", call.user.get("id").getAsString())) {
                JsonObject copy = student.deepCopy();
                copy.add("studentId", copy.remove("id"));
                copy.remove("userId");
                students.add(copy);
            }
            return students;
        });
        b.route("GET", "/api-system/app/index/{studentId}", call -> index(b, call));
        b.route("GET", "/api-system/app-version/{appType}/check", call -> update(b, call));
        b.route("GET", "/api-system/modules/simple", call -> {
            return first(b, "modules", Integer.MAX_VALUE, "moduleId", "moduleName");
        });
        b.route("GET", "/api-system/dynamics/app", call -> {
            String type = call.param("type");
            List<Long> mine = studentIds(b, call.user);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject dynamic : b.where("dynamics", "moduleId", type == null || type.isEmpty() ? null : type)) {
                JsonObject row = pick(dynamic, "dynamicId", "userName", "userAvatar", "createTime", "dynamicTitle", "imageList");
                JsonArray likedBy = dynamic.getAsJsonArray("likedBy");
                row.addProperty("likeCount", likedBy.size());
                boolean liked = false;
                for (JsonElement student : likedBy) {
                    liked |= mine.contains(student.getAsLong());
                }
                row.addProperty("likeFlag", liked ? 1 : 0);
                rows.add(row);
            }
            rows.sort(newestFirst());
            return Backend.page(rows, call);
        });
        // A like of a student who liked the dynamic already takes the like back.
        b.route("POST", "/api-system/dynamic/{id}/like/{studentId}", call -> {
            JsonObject dynamic = b.byId("dynamics", call.number("id", 0));
            if (dynamic == null) {
                throw new Backend.Fail(1, "动态不存在");
            }
            JsonPrimitive student = new JsonPrimitive(ownStudent(b, call).get("id").getAsLong());
            JsonArray likedBy = dynamic.getAsJsonArray("likedBy");
            if (!likedBy.remove(student)) {
                likedBy.add(student);
            }
            return null;
        });
        b.route("GET", "/api-system/top-teachers/app", call -> {
            List<JsonObject> teachers = new ArrayList<>();
            for (JsonObject teacher : b.where("topTeachers", null, null)) {
                if (matches(teacher, "teacherName", call.param("teacherName"))) {
                    teachers.add(pick(teacher, "teacherId", "teacherName", "teacherImg", "title", "skillCourse"));
                }
            }
            return Backend.page(teachers, call);
        });
        // The activities of a module for the student's grade, by name when one is asked for.
        b.route("GET", "/api-system/activities/app", call -> {
            JsonObject student = ownStudent(b, call);
            List<JsonObject> activities = new ArrayList<>();
            for (JsonObject activity : b.where("activities", "moduleId", call.require("moduleId", "缺少模块"))) {
                if (forGrade(activity, student) && matches(activity, "activityName", call.param("activityName"))) {
                    activities.add(pick(activity, "activityId", "activityName", "activityImg", "address", "activityStartTime",
                            "activityEndTime", "activityAmount", "detailH5Url"));
                }
            }
            return Backend.page(activities, call);
        });
        b.route("GET", "/api-system/activity/app/{id}", call -> {
            JsonObject activity = b.byId("activities", call.number("id", 0));
            if (activity == null) {
                throw new Backend.Fail(1, "活动不存在");
            }
            return pick(activity, "activityId", "activityName", "activityImg", "address", "activityStartTime", "activityAmount", "introduce");
        });
        b.route("GET", "/api-system/notices", call -> {
            List<JsonObject> notices = b.where("notices", "clientType", String.valueOf(call.number("clientType", 0)));
            notices.sort(newestFirst());
            Map<String, Object> page = Backend.page(notices, call);
            List<JsonObject> shown = new ArrayList<>();
            JsonPrimitive reader = new JsonPrimitive(call.user.get("id").getAsLong());
            for (Object row : (List<?>) page.get("data")) {
                JsonObject notice = (JsonObject) row;
                if (!notice.getAsJsonArray("readBy").contains(reader)) {
                    notice.getAsJsonArray("readBy").add(reader);
                }
                shown.add(pick(notice, "noticeId", "title", "content", "typeName", "createTime", "normalFlag"));
            }
            page.put("data", shown);
            return page;
        });
    }

    /**
     * The home of a student (0: no student yet): all banners and modules, the first advisers,
     * teachers and lectures, and the featured courses for the student's grade (all without one).
     */
    private static JsonObject index(Backend b, Backend.Call call) {
        JsonObject student = call.number("studentId", 0) == 0 ? null : ownStudent(b, call);
        JsonObject home = new JsonObject();
        home.add("bannerList", b.table("banners"));
        home.add("moduleList", first(b, "modules", Integer.MAX_VALUE, "moduleId", "moduleName", "moduleImg", "type"));
        home.add("honorAdviserList", first(b, "honorAdvisers", 3, "honorAdviserId", "adviserName", "adviserImg"));
        home.add("teacherList", first(b, "topTeachers", 6, "teacherId", "teacherName", "teacherImg"));
        home.add("lectureList", first(b, "lectures", 4, "lectureId", "lectureName", "cover"));
        JsonArray courses = new JsonArray();
        for (JsonElement course : b.table("selectCourses")) {
            JsonObject row = course.getAsJsonObject();
            if (student == null || forGrade(row, student)) {
                courses.add(pick(row, "selectCourseId", "courseName", "courseImg", "detailH5Url"));
            }
        }
        home.add("selectCourseList", courses);
        return home;
    }

    /** The newest version of the app type against the caller's; forced when a newer one is. */
    private static JsonObject update(Backend b, Backend.Call call) {
        String current = call.require("currentVersion", "缺少当前版本");
        JsonObject update = new JsonObject();
        update.addProperty("clientVersion", current);
        update.addProperty("updateFlag", 0);
        update.addProperty("forceInstall", 0);
        for (JsonObject version : b.where("appVersions", "appType", call.param("appType"))) {
            if (compare(version.get("clientVersion").getAsString(), current) > 0) {
                int forced = Math.max(update.get("forceInstall").getAsInt(), version.get("forceInstall").getAsInt());
                if (compare(version.get("clientVersion").getAsString(), update.get("clientVersion").getAsString()) > 0) {
                    update = version.deepCopy();
                    update.remove("appType");
                    update.addProperty("updateFlag", 1);
                }
                update.addProperty("forceInstall", forced);
            }
        }
        return update;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** The student named by the path, refused unless it is one of the user's. */
    private static JsonObject ownStudent(Backend b, Backend.Call call) {
        JsonObject student = b.byId("students", call.number("studentId", 0));
        if (student == null || student.get("userId").getAsLong() != call.user.get("id").getAsLong()) {
            throw new Backend.Fail(1, "学生不存在");
        }
        return student;
    }

    /** The student's grade is in the row's range of grades. */
    private static boolean forGrade(JsonObject row, JsonObject student) {
        int grade = student.get("gradeYear").getAsInt();
        return row.get("gradeFrom").getAsInt() <= grade && grade <= row.get("gradeTo").getAsInt();
    }

    /** No filter, or the field contains the words. */
    private static boolean matches(JsonObject row, String field, String words) {
        return words == null || row.get(field).getAsString().contains(words);
    }

    private static List<Long> studentIds(Backend b, JsonObject user) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject student : b.where("students", "userId", user.get("id").getAsString())) {
            ids.add(student.get("id").getAsLong());
        }
        return ids;
    }

    private static JsonArray first(Backend b, String table, int count, String idName, String... fields) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : b.table(table)) {
            if (rows.size() < count) {
                rows.add(pick(row.getAsJsonObject(), idName, fields));
            }
        }
        return rows;
    }

    /** The row's id under the name the app reads, and the fields named. */
    private static JsonObject pick(JsonObject row, String idName, String... fields) {
        JsonObject out = new JsonObject();
        out.add(idName, row.has("id") ? row.get("id") : row.get(idName));
        for (String field : fields) {
            out.add(field, row.get(field));
        }
        return out;
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparing((JsonObject row) -> row.get("createTime").getAsString()).reversed();
    }
}
