/*
 * Registers one generated URI annotation initializer with RouterRegistry under NpProvider, passing
 * its name, its class and false.
 */
package funu;

public class RouterInitializer3 {
    public static void initRouter() {
        RouterRegistry.register(NpProvider.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_f68b2b9f17e4bdbe3649c22aa145ce58", com.sankuai.waimai.router.generated.UriAnnotationInit_f68b2b9f17e4bdbe3649c22aa145ce58.class, false);
    }
}
