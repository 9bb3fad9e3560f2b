/*
 * Runnable that records in Prefs that the nickname has been set.
 */
package funu;

final class SetNicknameFlagTask implements Runnable {
    @Override
    public void run() {
        Prefs.putBoolean("HAVE_SET_NICKNAME", true);
    }
}
