/*
 * BaseRecord subclass that adds no members and behaves exactly like its parent.
 */
package funu;

public class PlaceholderRecord extends BaseRecord {
}
