/*
 * Gson-serializable record that groups a project name and a log store name with a list of event
 * strings, under fixed JSON keys.
 */
package com.talnero.metis.upload.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LogItem implements Serializable {
    @SerializedName("project")
    public String project;

    @SerializedName("logStore")
    public String logStore;

    @SerializedName("events")
    public List<String> events;

    public LogItem(String project, String logStore, List<String> events) {
        this.project = project;
        this.logStore = logStore;
        this.events = events;
    }

}
