/*
 * Registers a single route that binds CreatorService at the creator service path to
 * FlutterLauncher.
 */
package funu;

public class CreatorRouteRegistry {
    public static void registerRoutes() {
        RouterRegistry.register(CreatorService.class
                , "/creator/service/creator"
                , FlutterLauncher.class
                , false
                , Integer.MAX_VALUE);
    }
}
