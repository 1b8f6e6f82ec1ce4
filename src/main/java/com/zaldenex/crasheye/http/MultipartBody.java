/*
 * Builds a multipart request body in memory. The Builder collects string and file parts in order,
 * and build() encodes the boundary to UTF-8. toByteArray writes "--boundary" and CRLF before each
 * part and "--boundary--" and CRLF at the end. Each part writes its own header lines, a blank
 * line, its content and a CRLF. getContentType gives the matching header value. With boundary b
 * and one string part a=1 the body is: --b CRLF, Content-Disposition: form-data; name="a" CRLF
 * CRLF, 1 CRLF, then --b-- CRLF.
 */
package com.zaldenex.crasheye.http;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultipartBody {

    private final String mMediaType;
    private final byte[] mBoundary;
    private final List<Part> mParts;

    private static final byte[] COLONSPACE = {
        (byte) ':', (byte) ' '
    };
    private static final byte[] CRLF = {
        (byte) '\r', (byte) '\n'
    };
    private static final byte[] DASHDASH = {
        (byte) '-', (byte) '-'
    };

    /**
     * The boundary bytes and the parts list are stored as passed; build() hands over the Builder's
     * own list, so parts added to the Builder afterwards also appear in this body.
     */
    MultipartBody(byte[] boundary, String mediaType,
                  List<Part> parts) {
        mBoundary = boundary;
        mMediaType = mediaType;
        mParts = parts;
    }

    public interface Part {
        void writeTo(OutputStream out) throws IOException;
    }

    public static final class Builder {
        private final String mBoundary;
        private final String mMediaType;
        private final List<Part> mParts = new ArrayList<>();

        public Builder(String boundary, String mediaType) {
            mBoundary = boundary;
            mMediaType = mediaType;
        }

        public Builder() {
            // A random UUID string serves as the boundary, and the media type is
            // multipart/form-data.
            this(UUID.randomUUID().toString(), "multipart/form-data");
        }

        public Builder addStringPart(String name, String value) {
            mParts.add(new StringPart(name, value));
            return this;
        }

        public Builder addFilePart(String name, String fileName, String mimeType, byte[] value) {
            mParts.add(new FilePart(name, fileName, mimeType, value));
            return this;
        }

        public MultipartBody build() {
            return new MultipartBody(Utils.encodeUTF8(mBoundary),
                                     mMediaType, mParts);
        }
    }

    public static final class StringPart implements Part {
        private final String mName;
        private final String mValue;

        public StringPart(String name, String value) {
            mName = name;
            mValue = value;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            // The name passes through quotedString, so CR, LF and quote characters cannot end the
            // header line early.
            out.write(Utils.encodeUTF8("Content-Disposition: form-data; name="));
            out.write(Utils.encodeUTF8(Utils.quotedString(mName)));
            out.write(CRLF);
            out.write(CRLF);
            out.write(Utils.encodeUTF8(mValue));
            out.write(CRLF);
        }
    }

    public static final class FilePart implements Part {
        private final String mName;
        private final String mFileName;
        private final String mMimeType;
        private final byte[] mValue;

        public FilePart(String name, String fileName, String mimeType, byte[] value) {
            mName = name;
            mFileName = fileName;
            mMimeType = mimeType;
            mValue = value;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            out.write(Utils.encodeUTF8("Content-Disposition: form-data; name="));
            out.write(Utils.encodeUTF8(Utils.quotedString(mName)));
            out.write(Utils.encodeUTF8("; filename="));
            out.write(Utils.encodeUTF8(Utils.quotedString(mFileName)));
            out.write(CRLF);
            out.write(Utils.encodeUTF8("Content-Type: "));
            out.write(Utils.encodeUTF8(mMimeType));
            out.write(CRLF);
            out.write(CRLF);
            out.write(mValue);
            out.write(CRLF);
        }
    }

    /**
     * The boundary here must be the same bytes toByteArray writes, so it is decoded back from the
     * stored bytes.
     */
    public String getContentType() {
        return mMediaType + "; boundary=" + Utils.decodeUTF8(mBoundary);
    }

    public byte[] toByteArray() throws IOException {
        PoolingByteArrayOutputStream os = new PoolingByteArrayOutputStream(
            new ByteArrayPool(4096));

        for (int i = 0; i < mParts.size(); i++) {
            Part part = mParts.get(i);
            // A null entry is skipped entirely, so it gets no delimiter either.
            if (part == null) {
                continue;
            }
            os.write(DASHDASH);
            os.write(mBoundary);
            os.write(CRLF);
            part.writeTo(os);
        }
        // The final delimiter carries two trailing dashes, which marks the end of the body.
        os.write(DASHDASH);
        os.write(mBoundary);
        os.write(DASHDASH);
        os.write(CRLF);

        return os.toByteArray();
    }

    private static final class Utils {
        /**
         * A null string, or a failed encoding, yields an empty array, so nothing is written for
         * it.
         */
        private static byte[] encodeUTF8(final String string) {
            if (string != null) {
                try {
                    return string.getBytes("UTF-8");
                } catch (Throwable ignored) {
                }
            }
            return new byte[0];
        }

        /**
         * Returns an empty string if decoding throws.
         */
        private static String decodeUTF8(final byte[] bytes) {
            try {
                return new String(bytes, "UTF-8");
            } catch (Throwable ignore) {
            }
            return "";
        }

        /**
         * Wraps the value in double quotes and percent-encodes CR, LF and double quotes, so a"b
         * becomes "a%22b"; a null value gives "".
         */
        private static String quotedString(String value) {
            StringBuilder dst = new StringBuilder();
            dst.append('"');
            if (value != null) {
                int len = value.length();
                for (int i = 0; i < len; i++) {
                    char ch = value.charAt(i);
                    switch (ch) {
                        case '\r' :
                            dst.append("%0D");
                            break;
                        case '\n' :
                            dst.append("%0A");
                            break;
                        case '"' :
                            dst.append("%22");
                            break;
                        default :
                            dst.append(ch);
                            break;
                    }
                }
            }
            dst.append('"');
            return dst.toString();
        }
    }
}
