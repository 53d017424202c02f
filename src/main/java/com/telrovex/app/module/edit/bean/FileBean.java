/*
 * Immutable pair of a file's display name and its path.
 */
package com.telrovex.app.module.edit.bean;

/** A local file found by LocalFileReader: its display name and full path. */
public class FileBean {
    private String name;
    private String path;

    public FileBean(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
