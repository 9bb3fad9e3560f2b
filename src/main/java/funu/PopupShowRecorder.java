package funu;

final class PopupShowRecorder implements Runnable {
    @Override
    public void run() {
        // Saves the time of the last popup show.
        Prefs.putLong("main_popup_ad_last_showtime", System.currentTimeMillis());
        // Stored as "<day index>_<count>" so the count resets on a new day.
        Prefs.putString("main_popup_ad_today_showcount", new StringBuilder().append((int) (System.currentTimeMillis() / 86400000)).append("_").append(PopupAdHelper.getTodayShowCount() + 1).toString());
    }
}
