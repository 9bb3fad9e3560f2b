/*
 * Holds optional layout and display settings, where each field is a nullable wrapper so that an
 * unset value stays distinct from a default. Gson maps the "show_like" key onto showLike. copy()
 * gives a new holder with the same values, and toString() renders only the fields that are set as
 * a JSON-style object string.
 */
package com.lenovo.anyshare.main.stats.bean;

import com.google.gson.annotations.SerializedName;

public class ExtraLayoutParams {

    /**
     * toString() writes these constants by name, so the output holds "left" or "right" in
     * lowercase.
     */
    public enum Position {
        left, right
    }

    public Integer width;
    public Integer height;
    public Boolean anim;
    public String guide;
    public Position position;

    @SerializedName("show_like")
    public Boolean showLike;

    public Boolean implicit;

    public String sub;

    public String sug;

    public Integer hot;

    /**
     * The copy is shallow over immutable values.
     */
    public ExtraLayoutParams copy() {
        ExtraLayoutParams extraLayoutParams = new ExtraLayoutParams();
        extraLayoutParams.width = this.width;
        extraLayoutParams.height = this.height;
        extraLayoutParams.anim = this.anim;
        extraLayoutParams.guide = this.guide;
        extraLayoutParams.position = this.position;
        extraLayoutParams.showLike = this.showLike;
        extraLayoutParams.implicit = this.implicit;
        extraLayoutParams.sub = this.sub;
        extraLayoutParams.sug = this.sug;
        extraLayoutParams.hot = this.hot;
        return extraLayoutParams;
    }

    @Override
    public String toString() {
        // Each set field adds one "key":value, entry that ends in a comma, in declaration order.
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        if (width != null) {
            sb.append("\"width\"").append(":").append(width).append(",");
        }
        if (height != null) {
            sb.append("\"height\"").append(":").append(height).append(",");
        }
        if (anim != null) {
            sb.append("\"anim\"").append(":").append(anim).append(",");
        }
        if (guide != null) {
            sb.append("\"guide\"").append(":").append("\"").append(guide).append("\",");
        }

        if (position != null) {
            sb.append("\"position\"").append(":").append("\"").append(position.toString()).append("\",");
        }

        if (showLike != null) {
            sb.append("\"show_like\"").append(":").append(showLike).append(",");
        }
        if (implicit != null) {
            sb.append("\"implicit\"").append(":").append(implicit).append(",");
        }
        if (sub != null) {
            sb.append("\"sub\"").append(":").append("\"").append(sub).append("\",");
        }
        if (sug != null) {
            sb.append("\"sug\"").append(":").append("\"").append(sug).append("\",");
        }
        // Unlike width and height, hot is written inside quotes, so a value of 5 comes out as
        // "hot":"5".
        if (hot != null) {
            sb.append("\"hot\"").append(":").append("\"").append(hot).append("\",");
        }
        // When only the opening brace was written, no field is set, and null is returned instead
        // of "{}".
        if (sb.length() <= 1) {
            return null;
        }
        // Drops the trailing comma, so {"width":10, becomes {"width":10 before the closing brace
        // is added.
        sb.setLength(sb.length() - 1);
        sb.append("}");
        return sb.toString();

    }

}
