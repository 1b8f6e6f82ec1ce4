// Stand-in for OkGo 3's com.lzy.okgo.model.Response: the converted body, or the exception of a failed request.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;
    private final Throwable exception;
    private final String message;

    private Response(T body, Throwable exception, String message) {
        this.body = body;
        this.exception = exception;
        this.message = message;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse.message());
    }

    /** message() of an error is the exception's message. */
    public static <T> Response<T> error(Throwable exception) {
        // OkGo's Response instead takes message() from the raw HTTP response, and it is null when
        // there is none.
        return new Response<>(null, exception, exception.getMessage());
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public String message() {
        return message;
    }
}
