/*
 * Turns an HTTP reply into the type the concrete callback declares, choosing the parsing path from
 * that type at run time. A String type returns the body text unchanged. SimpleResponse and
 * LzyResponse envelopes are parsed with Gson and rejected by throwing when their code is not 200.
 * Any other type is parsed directly with no code check.
 */
package com.velrodex.http;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.velrodex.bean.LzyResponse;
import com.velrodex.bean.SimpleResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses the reply body into T, which the anonymous subclass names: String (the raw body),
 * SimpleResponse or LzyResponse&lt;X&gt;. For the last two a code other than 200 is thrown with the
 * server's message, so it reaches onError as response.getException().getMessage().
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    public JsonCallback() {
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // The first type argument of the anonymous subclass (or of JsonDialogCallback's) is T.
        Type genType = getClass().getGenericSuperclass();
        // If a subclass leaves T unbound, getGenericSuperclass returns a plain Class and this cast
        // throws ClassCastException.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        // A missing body yields null rather than an error, so success handling can receive a null
        // result.
        if (body == null) return null;
        if (type == String.class) {
            // body.string reads the whole body and closes it, so no explicit close is needed on
            // this path.
            return (T) body.string();
        }
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (type == SimpleResponse.class) {
            SimpleResponse simpleResponse = gson.fromJson(jsonReader, SimpleResponse.class);
            response.close();
            if (simpleResponse.code != 200) {
                throw new IllegalStateException(simpleResponse.message);
            }
            return (T) simpleResponse;
        }
        // This matches LzyResponse with any data type, and Gson parses the data field using the
        // full parameterized type.
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == LzyResponse.class) {
            Type dataType = ((ParameterizedType) type).getActualTypeArguments()[0];
            LzyResponse lzyResponse;
            if (dataType == Void.class) {
                // No data is expected: read the envelope as SimpleResponse so any data is ignored.
                SimpleResponse simpleResponse = gson.fromJson(jsonReader, SimpleResponse.class);
                lzyResponse = simpleResponse.toLzyResponse();
            } else {
                lzyResponse = gson.fromJson(jsonReader, type);
            }
            response.close();
            if (lzyResponse.code != 200) {
                throw new IllegalStateException(lzyResponse.message);
            }
            return (T) lzyResponse;
        }
        T data = gson.fromJson(jsonReader, type);
        response.close();
        return data;
    }
}
