package funu;

/**
 * A saved profile page: what changed goes to the server with the account's profile, which is read
 * back (ProfileEditManager.reloadAsync).
 */
public final class ProfileChangeNotifier {
    private ProfileChangeNotifier() {
    }

    public static void onProfileSaved(boolean infoChanged, boolean iconChanged) {
        if (infoChanged) {
            ProfileEditManager profile = ProfileEditManager.getInstance();
            String gender = UserPrefs.getGender();
            if (gender != null && !gender.equals(profile.getGender())) {
                profile.setGender(gender);
            }
            profile.reloadAsync();
        }
    }
}
