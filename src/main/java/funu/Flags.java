/*
 * Global mutable static flags. Each one is false until code sets it, and none is synchronized.
 */
package funu;

public class Flags {
    public static boolean inBackground;
    public static boolean ready;
    public static boolean adsEnabled;
}
