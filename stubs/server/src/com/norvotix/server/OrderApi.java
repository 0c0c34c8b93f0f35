/*
 * Part of the backend stand-in: orders, payment and buying courses (user). Orders are kept per
 * user with their status (0 unpaid, 1 paid, 2 cancelled, 3 class started, 4 finished); their course
 * classes are the catalogue's courseClasses. Paying, or ordering a free course, adds the student's row
 * to enrolments. Payment itself is Alipay's or WeChat's: notifyPaid is their notice to the server.
 */
package com.norvotix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class OrderApi {

    private OrderApi() {
    }

    static void register(Backend b) {
        b.route("GET", "/api-order/order/app", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : orders(b, call.user)) {
                String status = call.param("orderStatus");
                if (status == null || status.equals(order.get("orderStatus").getAsString())) {
                    rows.add(item(b, order));
                }
            }
            return Backend.page(rows, call);
        });
        b.route("GET", "/api-order/order/app/{id}", call -> {
            JsonObject order = own(b, call, "id");
            JsonObject course = course(b, order.get("courseClassId").getAsLong());
            JsonObject detail = item(b, order);
            JsonObject vo = new JsonObject();
            vo.add("address", course.get("classAddress"));
            for (String key : new String[]{"courseClassName", "courseImg", "courseTime", "courseTotalAmount"}) {
                vo.add(key, course.get(key));
            }
            vo.add("studentName", b.byId("students", order.get("studentId").getAsLong()).get("studentName"));
            detail.add("courseClassVO", vo);
            JsonObject material = goods(course, order);
            if (material != null) {
                JsonObject goods = new JsonObject();
                goods.add("goodsAmount", material.get("goodsPrice"));
                goods.add("goodsCover", material.get("goodsCover"));
                goods.add("goodsName", material.get("goodsName"));
                goods.add("goodsTitle", material.get("goodsTitle"));
                detail.add("courseGoodsVO", goods);
            }
            detail.addProperty("orderSN", "NX" + order.get("id").getAsString());
            String channel = order.get("payChannel").getAsString();
            detail.addProperty("payType", channel.equals("ALIPAY_APP") ? "支付宝" : channel.equals("WXPAY_APP") ? "微信" : "免费");
            detail.addProperty("payStatus", paid(order) ? 1 : 0);
            return detail;
        });
        b.route("GET", "/api-order/order/query/{id}", call -> {
            JsonObject order = own(b, call, "id");
            JsonObject result = new JsonObject();
            result.addProperty("courseClassId", order.get("courseClassId").getAsString());
            result.add("courseImg", course(b, order.get("courseClassId").getAsLong()).get("courseImg"));
            result.addProperty("payStatus", paid(order) ? 1 : 0);
            return result;
        });
        b.route("GET", "/api-system/sys/dict/single/{type}", call -> b.where("dicts", "type", call.param("type")));
        b.route("PUT", "/api-order/order/cancel", call -> {
            JsonObject order = own(b, call, "orderId");
            int status = order.get("orderStatus").getAsInt();
            if (status != 0 && status != 1) {
                throw new Backend.Fail(1, "该订单不能取消");
            }
            order.addProperty("cancelReason", call.require("applyDesc", "请选择取消原因"));
            order.addProperty("orderStatus", 2);
            b.table("enrolments").remove(enrolment(b, order));
            return null;
        });
        b.route("GET", "/api-course/class/confirm/{id}", call -> {
            JsonObject course = course(b, call.number("id", 0));
            if (course == null) {
                throw new Backend.Fail(1, "课程不存在");
            }
            JsonObject confirm = course.deepCopy();
            JsonObject withGoods = new JsonObject();
            withGoods.addProperty("goodsFlag", 1);
            confirm.addProperty("totalAmount", amount(course, withGoods));
            return confirm;
        });
        b.route("POST", "/api-order/order/app", call -> {
            JsonObject course = course(b, call.number("courseClassId", 0));
            if (course == null) {
                throw new Backend.Fail(1, "课程不存在");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", b.nextId("orders"));
            order.add("userId", call.user.get("id"));
            order.addProperty("courseClassId", course.get("id").getAsLong());
            order.addProperty("createTime", time(System.currentTimeMillis()));
            order.addProperty("orderStatus", 0);
            choose(b, call, order);
            JsonObject res = pay(b, order, call.param("payChannel"));
            b.table("orders").add(order);
            return res;
        });
        b.route("PUT", "/api-order/order/app/to-pay", call -> {
            JsonObject order = own(b, call, "orderId");
            if (order.get("orderStatus").getAsInt() != 0) {
                throw new Backend.Fail(1, "该订单不能支付");
            }
            if (call.number("changeFlag", 0) != 0) {
                choose(b, call, order);
            }
            return pay(b, order, call.param("payChannel"));
        });
    }

    /** The catalogue's course class with what an order shows of it: address, time, hours, amount, grades. */
    static JsonObject course(Backend b, long id) {
        JsonObject row = b.byId("courseClasses", id);
        if (row == null) {
            return null;
        }
        JsonObject course = row.deepCopy();
        if (!row.has("material")) {
            course.add("material", com.google.gson.JsonNull.INSTANCE);
        } else if (!row.getAsJsonObject("material").has("buyFlag")) {
            course.getAsJsonObject("material").addProperty("buyFlag", 0);
            course.getAsJsonObject("material").add("goodsTitle", row.getAsJsonObject("material").get("goodsName"));
        }
        if (row.has("courseTotalAmount")) {
            return course;
        }
        course.addProperty("classAddress", row.get("schoolName").getAsString() + row.get("classRoomName").getAsString());
        course.addProperty("courseTime", "周" + "一二三四五六日".charAt(row.get("weekday").getAsInt() - 1) + " " + row.get("courseClassTime").getAsString());
        course.addProperty("courseHourCount", row.has("lessons") ? row.getAsJsonArray("lessons").size() : 0);
        course.addProperty("courseImg", "");
        course.add("courseTotalAmount", row.get("totalPrice"));
        com.google.gson.JsonArray grades = new com.google.gson.JsonArray();
        for (int grade = row.get("gradeFrom").getAsInt(); grade <= row.get("gradeTo").getAsInt(); grade++) {
            grades.add(grade);
        }
        course.add("courseGrade", grades);
        return course;
    }

    /** How many of the user's orders wait for payment. */
    static int unpaidCount(Backend b, JsonObject user) {
        int count = 0;
        for (JsonObject order : orders(b, user)) {
            count += order.get("orderStatus").getAsInt() == 0 ? 1 : 0;
        }
        return count;
    }

    /** The payment side's notice that an unpaid order was paid: the student is enrolled. */
    public static void notifyPaid(Backend b, long orderId) {
        // Alipay and WeChat Pay send their payment notice to the server as a signed HTTP post, but
        // here it is a direct call that carries only the order id, with no signature or amount.
        synchronized (b) {
            JsonObject order = b.byId("orders", orderId);
            if (order.get("orderStatus").getAsInt() == 0) {
                markPaid(b, order);
            }
        }
    }

    /** An order's field as text, for tests (whose Gson is another class loader's). */
    public static String orderField(Backend b, long orderId, String field) {
        synchronized (b) {
            return b.byId("orders", orderId).get(field).getAsString();
        }
    }

    public static boolean enrolled(Backend b, long courseClassId, long studentId) {
        synchronized (b) {
            return enrolment(b, courseClassId, studentId) != null;
        }
    }

    /** The user's orders, newest first; a seed order's createTime is minutesAgo before its first use. */
    private static List<JsonObject> orders(Backend b, JsonObject user) {
        List<JsonObject> rows = b.where("orders", "userId", user.get("id").getAsString());
        for (JsonObject order : rows) {
            if (order.has("minutesAgo")) {
                order.addProperty("createTime", time(System.currentTimeMillis() - order.remove("minutesAgo").getAsLong() * 60_000));
            }
        }
        rows.sort((x, y) -> Long.compare(y.get("id").getAsLong(), x.get("id").getAsLong()));
        return rows;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static JsonObject own(Backend b, Backend.Call call, String idParam) {
        for (JsonObject order : orders(b, call.user)) {
            if (order.get("id").getAsString().equals(call.param(idParam))) {
                return order;
            }
        }
        throw new Backend.Fail(1, "订单不存在");
    }

    /** An order as the lists show it. */
    private static JsonObject item(Backend b, JsonObject order) {
        JsonObject course = course(b, order.get("courseClassId").getAsLong());
        JsonObject item = new JsonObject();
        item.add("address", course.get("classAddress"));
        for (String key : new String[]{"courseClassName", "courseHourCount", "courseImg", "courseTime"}) {
            item.add(key, course.get(key));
        }
        item.add("createTime", order.get("createTime"));
        item.add("orderId", order.get("id"));
        item.add("orderStatus", order.get("orderStatus"));
        item.addProperty("totalAmount", amount(course, order));
        return item;
    }

    /** The student and the material of an order, as the app sends them; a required material is bought anyway. */
    private static void choose(Backend b, Backend.Call call, JsonObject order) {
        JsonObject student = b.byId("students", call.number("studentId", 0));
        if (student == null || !student.get("userId").equals(call.user.get("id"))) {
            throw new Backend.Fail(1, "请选择报名学生");
        }
        order.add("studentId", student.get("id"));
        if (enrolment(b, order) != null) {
            throw new Backend.Fail(1, "该学生已报名此课程");
        }
        JsonElement material = course(b, order.get("courseClassId").getAsLong()).get("material");
        boolean required = material.isJsonObject() && material.getAsJsonObject().get("buyFlag").getAsInt() == 1;
        order.addProperty("goodsFlag", required ? 1 : (int) call.number("goodsFlag", 0));
    }

    /** Starts payment through the channel: what the app hands to Alipay or WeChat. A free order is paid at once. */
    private static JsonObject pay(Backend b, JsonObject order, String channel) {
        int total = amount(course(b, order.get("courseClassId").getAsLong()), order);
        boolean free = "ZERO".equals(channel);
        if (free != (total == 0) || !(free || "ALIPAY_APP".equals(channel) || "WXPAY_APP".equals(channel))) {
            throw new Backend.Fail(1, "请选择支付方式");
        }
        order.addProperty("payChannel", channel);
        String sn = "NX" + order.get("id").getAsString();
        JsonObject res = new JsonObject();
        res.add("orderId", order.get("id"));
        res.addProperty("payChannel", channel);
        if (free) {
            markPaid(b, order);
            res.addProperty("paySign", "");
        } else if (channel.equals("ALIPAY_APP")) {
            // Alipay's app payment takes a signed order string with more parameters, but this one
            // carries only the app id, trade number and yuan amount, and it has no signature.
            res.addProperty("paySign", "app_id=norvotix&out_trade_no=" + sn + "&total_amount=" + total / 100.0);
        } else {
            JsonObject req = new JsonObject();
            req.addProperty("appId", "wx-norvotix");
            req.addProperty("partnerId", "norvotix");
            req.addProperty("prepayId", sn);
            req.addProperty("packageValue", "Sign=WXPay");
            req.addProperty("nonceStr", sn);
            req.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay's app request needs a sign computed over its fields, but here it is a
            // fixed text, and the prepay id and nonce are both just the order number.
            req.addProperty("sign", "stand-in");
            res.addProperty("paySign", req.toString());
        }
        return res;
    }

    private static void markPaid(Backend b, JsonObject order) {
        order.addProperty("orderStatus", 1);
        if (enrolment(b, order) == null) {
            JsonObject row = new JsonObject();
            row.add("courseClassId", order.get("courseClassId"));
            row.add("studentId", order.get("studentId"));
            b.table("enrolments").add(row);
        }
    }

    private static JsonObject enrolment(Backend b, JsonObject order) {
        return enrolment(b, order.get("courseClassId").getAsLong(), order.get("studentId").getAsLong());
    }

    private static JsonObject enrolment(Backend b, long courseClassId, long studentId) {
        for (JsonObject row : b.where("enrolments", "courseClassId", String.valueOf(courseClassId))) {
            if (row.get("studentId").getAsLong() == studentId) {
                return row;
            }
        }
        return null;
    }

    private static boolean paid(JsonObject order) {
        int status = order.get("orderStatus").getAsInt();
        return status == 1 || status >= 3;
    }

    /** The course's material if the order (goodsFlag 1) buys it, else null. */
    private static JsonObject goods(JsonObject course, JsonObject order) {
        JsonElement material = course.get("material");
        return material.isJsonObject() && order.get("goodsFlag").getAsInt() == 1 ? material.getAsJsonObject() : null;
    }

    /** The order's price in cents: the course's, with its material's if bought. */
    private static int amount(JsonObject course, JsonObject order) {
        JsonObject material = goods(course, order);
        return course.get("courseTotalAmount").getAsInt() + (material == null ? 0 : material.get("goodsPrice").getAsInt());
    }
}
