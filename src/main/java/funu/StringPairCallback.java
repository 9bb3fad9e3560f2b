/*
 * Callback receiving one key and value string pair.
 */
package funu;

public interface StringPairCallback {
    void accept(String key, String value);
}
