/*
 * Registers one generated URI annotation initializer class with RouterRegistry under
 * RouterAnnotation, passing false as the last flag.
 */
package funu;

public class RouterAnnotationInit {
    public static void initRouterAnnotations() {
        RouterRegistry.register(RouterAnnotation.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_3f14a52bac92206976fe325d5be90672", com.sankuai.waimai.router.generated.UriAnnotationInit_3f14a52bac92206976fe325d5be90672.class, false);
    }
}
