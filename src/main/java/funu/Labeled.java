/*
 * Interface for objects that report a text label through getLabel.
 */
package funu;

public interface Labeled {
    String getLabel();
}
