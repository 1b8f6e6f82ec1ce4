/*
 * Takes over ByteArrayOutputStream's growth: every write first calls expand, which swaps the
 * protected buf for a larger pooled array before the superclass copies the bytes. close hands the
 * final buffer back to the pool.
 */
package com.zaldenex.crasheye.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * ByteArrayOutputStream whose buffers come from, and go back to, a ByteArrayPool.
 */
public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    private static final int DEFAULT_SIZE = 256;
    private final ByteArrayPool mPool;

    public PoolingByteArrayOutputStream(ByteArrayPool pool) {
        mPool = pool;
        // The starting array comes from the pool and holds at least 256 bytes.
        buf = mPool.getBuf(DEFAULT_SIZE);
    }

    @Override
    public void close() throws IOException {
        mPool.returnBuf(buf);
        buf = null;
        super.close();
    }

    /**
     * Swaps buf for a pooled array of at least double the needed size.
     */
    private void expand(int i) {
        if (count + i <= buf.length) {
            return;
        }
        // For example, with 250 bytes held, a 20-byte write needs 270, so an array of at least 540
        // is requested. The old array goes back to the pool after its bytes are copied.
        byte[] newbuf = mPool.getBuf((count + i) * 2);
        System.arraycopy(buf, 0, newbuf, 0, count);
        mPool.returnBuf(buf);
        buf = newbuf;
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        // With buf already large enough, the superclass never grows it, so every buffer in use
        // comes from the pool.
        expand(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        expand(1);
        super.write(oneByte);
    }
}
