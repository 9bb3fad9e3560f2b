/*
 * Static holder for four pluggable handlers. getPrimary and getSecondary create a default instance
 * the first time they find none, while getTertiary and getQuaternary return whatever is stored,
 * possibly null. The register overloads choose a slot by the argument's type.
 */
package funu;

public class ServiceRegistry {

    private static volatile EventExecutor primary = null;
    private static volatile NotifyHandler secondary = null;
    private static volatile ServiceHandler tertiary = null;
    private static volatile ReceiverCallback quaternary = null;

    public static void setPrimary(EventExecutor executor) {
        primary = executor;
    }

    public static ServiceHandler getTertiary() {
        return tertiary;
    }

    public static NotifyHandler getSecondary() {
        // Setting null through setSecondary makes the next call install a fresh default again.
        if (secondary == null) {
            secondary = new DefaultNotifyHandler();
        }
        return secondary;
    }

    public static ReceiverCallback getQuaternary() {
        return quaternary;
    }

    public static EventExecutor getPrimary() {
        if (primary == null) {
            primary = new IntentEventExecutor();
        }
        return primary;
    }

    public static void setSecondary(NotifyHandler notiSender) {
        secondary = notiSender;
    }

    public static void setTertiary(ServiceHandler handler) {
        tertiary = handler;
    }

    /** Puts the executor in the primary place. */
    public static void register(EventExecutor executor) {
        setPrimary(executor);
    }

    /** Puts the notify handler in the secondary place. */
    public static void register(NotifyHandler handler) {
        setSecondary(handler);
    }

    /** Puts the stats handler in the tertiary place. */
    public static void register(ServiceHandler handler) {
        setTertiary(handler);
    }
}
