package com.velrodex.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class GsonUtil {
    static Gson gson;
    static {
        // Runs once at class load, so gson is never null afterwards.
        if (gson == null)
            gson = new Gson();
    }
    /**
     * 转成list
     * 解决泛型问题
     */
    public static <T> List<T> parseString2List(String json, Class cls)  {
        // The class is wrapped in a list type so Gson can produce List<T> despite erasure.
        Type type = new ParameterizedTypeImpl(cls);
        List<T> list = gson.fromJson(json, type);
        return list;
    }

    /**
     * Gson 转 实体类
     * @param jsonString Gson 字符串
     * @param cls 实体类
     * @param <T> 泛型
     * @return 实体类
     */
    public static <T> T gsonToBean(String jsonString, Class<T> cls){
        T t = null;
        // Always true after the static block; kept as shown.
        if (gson != null){
            //传入json对象和对象类型,将json转成对象
            t = gson.fromJson(jsonString, cls);
        }
        return t;
    }

}
