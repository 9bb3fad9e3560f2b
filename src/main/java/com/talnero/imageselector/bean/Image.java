package com.talnero.imageselector.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * A picture the user picked (a local file path) or a post's picture (its address); an empty
 * path is the selector's "add" cell.
 */
public class Image implements Serializable {
    public String path;
    public String name;

    public Image() {
    }

    public Image(String path, String name) {
        this.path = path;
        this.name = name;
    }

    /** The same picture is the same file: the picker matches chosen images by path. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Image && Objects.equals(path, ((Image) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }
}
