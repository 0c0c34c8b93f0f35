/*
 * Part of the backend stand-in: SMS codes, log-in by code or password, the forgotten password,
 * log-out, and the user's roles. It can't send an SMS: it prints the code, and tests read it
 * with lastCode.
 */
package com.norvotix.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

final class AuthApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AuthApi() {
    }

    static void register(Backend b) {
        Map<String, String> codes = b.codes;
        b.open("GET", "/api-uaa/oauth/mobile/code/{mobile}", call -> {
            String mobile = call.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Backend.Fail(1, "手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            codes.put(mobile + ":" + call.number("type", 0), code);
            System.out.println("SMS code for " + mobile + ": " + code);
            return null;
        });
        b.open("POST", "/api-uaa/oauth/app/user/code", call -> {
            String mobile = call.require("mobile", "请输入手机号");
            checkCode(codes, mobile, 0, call.param("code"));
            return loginInfo(b, registered(b, mobile), call);
        });
        b.open("POST", "/api-uaa/oauth/app/user/login", call -> {
            JsonObject user = registered(b, call.require("mobile", "请输入手机号"));
            if (!user.get("password").getAsString().equals(call.param("password"))) {
                throw new Backend.Fail(1, "账号或密码错误");
            }
            return loginInfo(b, user, call);
        });
        b.open("POST", "/api-uaa/oauth/app/user/pwd-forget", call -> {
            String mobile = call.require("mobile", "请输入手机号");
            JsonObject user = registered(b, mobile);
            checkCode(codes, mobile, 1, call.param("code"));
            user.addProperty("password", call.require("password", "请输入新密码"));
            return loginInfo(b, user, call);
        });
        b.route("POST", "/api-uaa/oauth/app/user/logout", call -> {
            b.tokens.remove(call.token);
            return null;
        });
        b.route("GET", "/api-user/app-user/user-type", call -> call.user.get("roles"));
    }

    /** A code is good once, for the number and the purpose (type) it was made for. */
    static void checkCode(Map<String, String> codes, String mobile, int type, String code) {
        String key = mobile + ":" + type;
        if (code == null || !code.equals(codes.get(key))) {
            throw new Backend.Fail(1, "验证码错误");
        }
        codes.remove(key);
    }

    private static JsonObject registered(Backend b, String mobile) {
        JsonObject user = b.find("users", "mobile", mobile);
        if (user == null) {
            throw new Backend.Fail(1, "该手机号未注册");
        }
        return user;
    }

    private static Map<String, Object> loginInfo(Backend b, JsonObject user, Backend.Call call) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("appUserTypeList", user.get("roles"));
        info.put("authorizationToken", b.issueToken(user, call));
        return info;
    }
}
