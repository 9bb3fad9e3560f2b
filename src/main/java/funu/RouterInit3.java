/*
 * Registers one generated URI annotation initializer class with RouterRegistry under NpProvider,
 * passing false as the last argument.
 */
package funu;

public class RouterInit3 {

    public static void init() {
        RouterRegistry.register(NpProvider.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_fc7c42d6b55129814633479c47b7f6ce", com.sankuai.waimai.router.generated.j.class, false);
    }
}
