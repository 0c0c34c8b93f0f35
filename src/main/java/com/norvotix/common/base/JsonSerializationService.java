/*
 * ARouter serialization service, registered at the /service/json route, that turns objects into
 * JSON and back. Class-based parsing and writing go through JsonUtils, while parsing to a generic
 * Type builds a new Gson on each call; init does nothing.
 */
package com.norvotix.common.base;

import android.content.Context;

import com.norvotix.common.util.JsonUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * json序列化
 */
@Route(path = "/service/json")
public class JsonSerializationService implements SerializationService {

    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return JsonUtils.parseObject(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JsonUtils.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return new Gson().fromJson(input,clazz);
    }
}
