/*
 * Callback with one success path carrying T and one error message.
 */
package com.velrodex.http;

public interface ResponseCallback<T> {
    void onSuccess(T data);

    void onError(String msg);
}
