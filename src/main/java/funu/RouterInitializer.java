/*
 * Registers NpProvider with the router registry together with a generated init class name and
 * class, passing false as the final flag.
 */
package funu;

public class RouterInitializer {
    public static void register() {
        RouterRegistry.register(
                NpProvider.class,
                "com.sankuai.waimai.router.generated.UriAnnotationInit_fd0af1c0e917fc37db33644e7e03a001",
                com.sankuai.waimai.router.generated.k.class,
                false);
    }
}
