/*
 * Registers a generated URI annotation init class under NpProvider in RouterRegistry, passing
 * false.
 */
package funu;

public class RouterInit {
    public static void register() {
        RouterRegistry.put(NpProvider.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_5d780da7b07157eacfecb7adb981f77b", com.sankuai.waimai.router.generated.UriAnnotationInit_5d780da7b07157eacfecb7adb981f77b.class, false);
    }
}
