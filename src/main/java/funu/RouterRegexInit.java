package funu;

public class RouterRegexInit {
    // Registers the generated regex annotation initializer with the router.
    public static void register() {
        // Registered under the RequestHandler2 key, with the final flag passed as false.
        RouterRegistry.register(
                RequestHandler2.class,
                "com.sankuai.waimai.router.generated.RegexAnnotationInit_5ead608dd09c049fc17c67821f8732ce",
                com.sankuai.waimai.router.generated.a.class, false);
    }
}
