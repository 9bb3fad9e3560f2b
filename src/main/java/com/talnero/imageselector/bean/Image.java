package com.talnero.imageselector.bean;

import java.io.Serializable;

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
}
