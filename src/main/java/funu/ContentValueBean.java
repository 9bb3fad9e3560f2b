/*
 * Gson-mapped holder whose single string is read from the JSON key contentValue.
 */
package funu;

import com.google.gson.annotations.SerializedName;

public class ContentValueBean {
    @SerializedName("contentValue")
    private String contentValue;

    public String getContentValue() {
        return contentValue;
    }
}
