package funu;

/** The notification guide ("push pop") shown: its time is the one the guide's interval counts from. */
public class PushPopSettings {

    public static void setLastShowTime(long time) {
        AppStateHelper.setLastGuideTime(time);
    }
}
