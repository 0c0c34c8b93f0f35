/*
 * Part of the backend stand-in: the user's profile, avatar, phone, password and feedback (user).
 * Uploaded files are kept as their size under an address on the upload host (table "uploads").
 */
package com.norvotix.server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class ProfileApi {

    /** The profile fields that PUT /api-user/app-user may change; other keys are ignored. */
    private static final List<String> FIELDS = Arrays.asList("nickName", "realName", "signature", "sex");

    private ProfileApi() {
    }

    static void register(Backend b) {
        b.route("PUT", "/api-user/app-user", call -> {
            for (String field : FIELDS) {
                if (call.body.has(field)) {
                    call.user.add(field, call.body.get(field));
                }
            }
            return null;
        });
        b.route("POST", "/api-user/app-user/avatar/upload", call -> {
            call.user.addProperty("avatar", upload(b, call, "avatar"));
            return null;
        });
        b.route("PUT", "/api-user/app-user/mobile/change", call -> {
            String mobile = call.require("newMobile", "请输入要更换的手机号");
            if (b.find("users", "mobile", mobile) != null) {
                throw new Backend.Fail(1, "该手机号已注册");
            }
            AuthApi.checkCode(b.codes, mobile, 1, call.param("code"));
            call.user.addProperty("mobile", mobile);
            return null;
        });
        b.route("PUT", "/api-user/app-user/pwd-reset", call -> {
            String password = call.user.get("password").getAsString();
            if (!password.isEmpty() && !password.equals(call.param("oldPwd"))) {
                throw new Backend.Fail(1, "原密码错误");
            }
            String newPwd = call.require("newPwd", "请输入新密码");
            if (!newPwd.equals(call.param("newPwdConfirm"))) {
                throw new Backend.Fail(1, "两次输入的新密码不一致");
            }
            call.user.addProperty("password", newPwd);
            return null;
        });
        b.route("POST", "/api-system/file/upload/app-feedback", call -> upload(b, call, "feedback"));
        b.route("POST", "/api-system/feedback", call -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", b.nextId("feedbacks"));
            feedback.add("userId", call.user.get("id"));
            feedback.addProperty("content", call.require("content", "请输入反馈内容"));
            feedback.addProperty("feedbackImg", call.param("feedbackImg"));
            feedback.addProperty("feedbackType", call.require("feedbackType", "请选择问题的类型"));
            feedback.addProperty("typeName", call.param("typeName"));
            b.table("feedbacks").add(feedback);
            return null;
        });
    }

    /** Keeps the uploaded "file" part and answers its address. */
    private static String upload(Backend b, Backend.Call call, String folder) {
        byte[] file = call.files.get("file");
        if (file == null || file.length == 0) {
            throw new Backend.Fail(1, "请选择图片");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", b.nextId("uploads"));
        // The .example top-level domain is reserved and never resolves, so this address points at
        // no real file, and only the size of the upload is kept.
        row.addProperty("url", "https://upload.example/" + folder + "/" + row.get("id").getAsLong() + ".jpg");
        row.addProperty("size", file.length);
        b.table("uploads").add(row);
        return row.get("url").getAsString();
    }
}
