/*
 * Parses a JSON response envelope into public fields that callers read after construction. Both
 * constructors end in startHandler, which reads code, message and token. Only for code 200 does it
 * mark success and look inside data for paging fields. The parse methods then turn content or data
 * into typed lists through GsonUtil.
 */
package com.velrodex.utils;

import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHandler {
    //成功
    public boolean success;
    //消息
    public String message;
    //错误码
    public int code;
    //数据，一般为json或者一个字符串
    public String data;
    //分页内容
    public String content;
    //总共有多少条
    public int totalSize;
    //总共有多少页
    public int totalPages;
    //当前页有 数据
    public boolean hasData;
    // 用户的verify
    public String token;

    Response<String> response;
    String json;

    public JsonHandler(Response<String> response) {
        this.response=response;
        // A null response leaves every field at its default, so success is false and code is 0.
        if(response==null){
            return;
        }
        json= response.body();
        startHandler();
    }


    public JsonHandler(String json) {
        this.json= json;
        startHandler();
    }

    private void startHandler() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Text that is not a JSON object also leaves all fields at their defaults.
        if(jsonObject==null){
            return;
        }
        code=jsonObject.optInt("code");
        message=jsonObject.optString("message");
        token= jsonObject.optString("token");
        if (code == 200) {
            success = true;
            data=jsonObject.optString("data");

            if(TextUtils.isEmpty(data)){
                return;
            }

            // If data is not a JSON object, hasData is set from data alone and content,
            // totalSize and totalPages are left unset.
            try {
                jsonObject = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
                // A bare array string such as "[1,2]" counts as data, while "[]" leaves hasData
                // false.
                hasData = !Objects.equals("[]", data);
                return;
            }
            content=jsonObject.optString("content");
            totalSize= jsonObject.optInt("totalSize");
            totalPages= jsonObject.optInt("totalPages");
            // hasData becomes true when either content or data differs from the text "[]";
            // optString returns "[]" for an empty array.
            if(!Objects.equals("[]",content)){
                hasData=true;
            }else{
                if(!Objects.equals("[]",data)){
                    hasData=true;
                }
            }
        } else {
            success = false;
        }
    }


    public <T> List<T> parseContent(Class cls) {
        GsonUtil.parseString2List(content, cls);
        return GsonUtil.parseString2List(content, cls);
    }

    public <T> List<T> parseData(Class cls) {

        return GsonUtil.parseString2List(data, cls);
    }

    public <T> List<T> parseData(String data, Class cls) {

        return GsonUtil.parseString2List(data, cls);
    }
}
