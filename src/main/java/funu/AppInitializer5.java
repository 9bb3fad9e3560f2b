package funu;

/**
 * The name of this process, set once the application starts.
 */
public class AppInitializer5 {
    public static volatile String currentProcessName;
}
