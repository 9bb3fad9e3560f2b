/*
 * Shared display fields for items; every field except title starts as an empty string.
 */
package funu;

public abstract class BaseItem {
    public String iconUrl = "";
    public String label = "";
    public String linkUrl = "";
    public String subtitle = "";
    public String title;
}
