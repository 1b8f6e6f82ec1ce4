/*
 * Callback whose success delivers a list of T, or an error message.
 */
package com.velrodex.http;

import java.util.List;

public interface ResponseListCallback <T> {
    void onSuccess(List<T> list);

    void onError(String msg);
}
