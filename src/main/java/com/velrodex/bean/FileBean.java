/*
 * Carries one uploaded file's path in a single field, read through its getter.
 */
package com.velrodex.bean;

/**
 * An uploaded file's address.
 */
public class FileBean {

    private String path;

    public String getPath() {
        return path;
    }
}
