/*
 * Wraps one shared Gson instance for JSON conversion and adds pretty-printing helpers. The Gson is
 * created when GsonHolder is first touched, which happens on the first fromJson or toJson call,
 * and JVM class initialization makes that creation happen once. Every fromJson and toJson overload
 * delegates to that instance. The formatJson methods parse JSON into a tree and hand it to
 * JsonConvertor for formatted output.
 */
package com.velrodex.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * 类的用途：转换
 */

public class Convert {

    /**
     * 懒加载
     * 这种方式只有在使用时才会创建Gson，既解决了线程同步问题，又解决了效率问题
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json,classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return GsonHolder.gson.toJson(src);
    }

    public static String toJson(Object src,Type typeOfSrc) {
        return GsonHolder.gson.toJson(src, typeOfSrc);
    }

    /**
     * If parsing or formatting throws, the input text comes back unchanged, so callers always get
     * a string.
     */
    public static String formatJson(String json) {
        try {
            JsonParser parser = new JsonParser();//建立解析器
            JsonElement object1 = parser.parse(json);//解析传入的字符串
            String json2Formatted = JsonConvertor.getInstance().toJson(object1);//调用工具类JsonConvertor中的格式化方法
            return json2Formatted;
        } catch (Exception e) {
        }
        return json;
    }

    public static String formatJson(Object obj) {
        try {
            String strReqeust = Convert.toJson(obj);
            JsonParser parser = new JsonParser();//建立解析器
            JsonElement object1 = parser.parse(strReqeust);//解析传入的字符串
            String json2Formatted = JsonConvertor.getInstance().toJson(object1);//调用工具类JsonConvertor中的格式化方法
            return json2Formatted;
        } catch (Exception e) {
            // On failure this overload returns the exception message in place of JSON, unlike the
            // String overload.
            return e.getMessage();
        }
    }

}
