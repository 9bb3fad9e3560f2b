/*
 * Gson-serializable upload payload that pairs a header string with the list of LogItem entries
 * sent under the "logs" key.
 */
package com.talnero.metis.upload.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UploadItem implements Serializable {
    @SerializedName("header")
    public String header;

    @SerializedName("logs")
    public List<LogItem> logs;

    public UploadItem(String header, List<LogItem> logs) {
        this.header = header;
        this.logs = logs;
    }

}
