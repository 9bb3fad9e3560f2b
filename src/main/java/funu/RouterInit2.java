/*
 * Registers a generated URI annotation initializer with RouterRegistry under NpProvider, by class
 * name and class object, with the flag false.
 */
package funu;

public class RouterInit2 {
    public static void registerRouters() {
        RouterRegistry.register(
                NpProvider.class,
                "com.sankuai.waimai.router.generated.UriAnnotationInit_4130fcf6ff955fe0ab08cd487e76ba7a",
                com.sankuai.waimai.router.generated.UriAnnotationInit_4130fcf6ff955fe0ab08cd487e76ba7a.class, false);
    }
}
