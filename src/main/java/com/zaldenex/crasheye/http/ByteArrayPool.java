/*
 * Hands out byte arrays from a list of returned ones and keeps their total length in currentSize.
 * Both methods are synchronized on the pool, so one pool can serve several threads.
 */
package com.zaldenex.crasheye.http;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps returned byte arrays for reuse, up to sizeLimit bytes in total.
 */
public class ByteArrayPool {
    private final List<byte[]> buffers = new ArrayList<>();
    private final int sizeLimit;
    private int currentSize;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * A pooled array of at least len bytes, or a new one when none fits.
     */
    public synchronized byte[] getBuf(int len) {
        // First fit, not best fit: the first array that is long enough is taken, so a request for
        // 256 bytes may receive a pooled 4096-byte array.
        for (int i = 0; i < buffers.size(); i++) {
            byte[] buf = buffers.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                buffers.remove(i);
                return buf;
            }
        }
        // A new array is sized exactly to len and enters the pool only if it is returned later.
        return new byte[len];
    }

    /**
     * Takes buf back into the pool; arrays beyond the size limit are dropped.
     */
    public synchronized void returnBuf(byte[] buf) {
        // For example, with sizeLimit 1000 and 800 bytes already pooled, a 300-byte array is
        // dropped, while a 200-byte one fits exactly.
        if (buf == null || buf.length > sizeLimit || currentSize + buf.length > sizeLimit) {
            return;
        }
        buffers.add(buf);
        currentSize += buf.length;
    }
}
