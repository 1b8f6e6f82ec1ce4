/*
 * Wraps any response payload of type T with an int code and a message. toString prints all three
 * on separate indented lines.
 */
package com.velrodex.bean;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {
    /**
     * A fixed serial id keeps serialized forms compatible as long as the fields stay the same.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String message;
    /**
     * Serializing a response succeeds only if the actual data object is itself serializable.
     */
    public T data;

    @Override
    public String toString() {
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmessage='" + message + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
