package funu;

/**
 * Picks the handler of a portal action by its type: ActionLauncher2 runs every type it knows
 * (activities, broadcasts, services, market, install, hybrid and web pages, share, apps, commands,
 * calendar, the notify center). Other types have no handler.
 */
public final class ActionHandlerFactory {
    private ActionHandlerFactory() {
    }

    public static ActionHandler create(int type, String param) {
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 12:
            case 13:
            case 14:
            case 21:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
                return new ActionLauncher2(type);
            default:
                return null;
        }
    }
}
