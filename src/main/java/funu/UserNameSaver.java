/*
 * Stores the given user name under the USER_NAME preference key when run.
 */
package funu;

final class UserNameSaver implements Runnable {

    final String userName;

    UserNameSaver(String userName) {
        this.userName = userName;
    }

    @Override
    public void run() {
        Prefs.putString("USER_NAME", userName);
    }
}
