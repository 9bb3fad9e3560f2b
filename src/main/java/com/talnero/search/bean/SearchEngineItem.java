/*
 * Gson-mapped search engine entry holding an id, an engine type and a name, with plain getters and
 * setters.
 */
package com.talnero.search.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchEngineItem implements Serializable {

    @SerializedName("id")
    private String id;

    /**
     * Gson maps this field to the JSON key eType; name has no annotation, so Gson uses the field
     * name itself.
     */
    @SerializedName("eType")
    private String engineType;

    private String name;

    public String getEngineType() {
        return engineType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
