/*
 * Registers a single router entry, pairing RouterAnnotation with a generated annotation-init class
 * name, its class, and false.
 */
package funu;

public class RouterRegistrar {

    public static void registerRouter() {
        RouterRegistry.register(
                RouterAnnotation.class,
                "com.sankuai.waimai.router.generated.UriAnnotationInit_5e91eada40eea5e731f0a49fef8c1fa1",
                com.sankuai.waimai.router.generated.f.class,
                false);
    }
}
