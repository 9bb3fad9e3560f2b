package funu;

import com.pelrara.LotusManager;
import com.talnero.core.utils.JsonListUtils;
import com.talnero.entity.item.info.SZSubscriptionAccount;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Singleton over a preference store. Every field is a string, and reads return an empty string
 * when the field is unset.
 */
public class ProfileEditManager {
    private static Wrapper prefs = LotusManager.getInstance().getDefaultWrapper("UpdateEditDataManager");
    public List<String> pendingKeys = new ArrayList<>();
    /** The fields set since the profile was last read from the server: the ones to send. */
    final Set<String> edited = new HashSet<>();

    public interface Listener {
        void onChanged();
    }

    public static ProfileEditManager getInstance() {
        return Holder.INSTANCE;
    }

    private ProfileEditManager() {
    }

    /**
     * Holder idiom: class initialisation creates the instance on the first getInstance call, once.
     */
    private static class Holder {
        private static final ProfileEditManager INSTANCE = new ProfileEditManager();
    }

    /**
     * Modify counts are stored as strings and are never parsed here.
     */
    public void setAvatarModifyCount(String avatarModifyCount) {
        prefs.putString("key_avatar_modify_count", avatarModifyCount);
    }

    public String getAvatarModifyCount() {
        return prefs.getString("key_avatar_modify_count", "");
    }

    public void setPhotoPath(String photoPath) {
        prefs.putString("key_photo_path", photoPath);
        edited.add("avatar");
    }

    public String getPhotoPath() {
        return prefs.getString("key_photo_path", "");
    }

    /** The avatar as the pages show it: the stored photo path. */
    public String getAvatarUrl() {
        return getPhotoPath();
    }

    public void setName(String name) {
        prefs.putString("key_name", name);
        edited.add("nick_name");
    }

    public String getName() {
        return prefs.getString("key_name", "");
    }

    public void setNameModifyCount(String nameModifyCount) {
        prefs.putString("key_name_modify_count", nameModifyCount);
    }

    public String getNameModifyCount() {
        return prefs.getString("key_name_modify_count", "");
    }

    public void setBio(String bio) {
        prefs.putString("key_bio", bio);
        edited.add("description");
    }

    public String getBio() {
        return prefs.getString("key_bio", "");
    }

    public void setBioModifyCount(String bioModifyCount) {
        prefs.putString("key_bio_modify_count", bioModifyCount);
    }

    public String getBioModifyCount() {
        return prefs.getString("key_bio_modify_count", "");
    }

    public void setGender(String gender) {
        prefs.putString("key_gender", gender);
        edited.add("gender");
    }

    public String getGender() {
        return prefs.getString("key_gender", "");
    }

    public void setUserId(String userId) {
        prefs.putString("key_user_id", userId);
    }

    public String getUserId() {
        return prefs.getString("key_user_id", "");
    }

    public void setAge(String age) {
        prefs.putString("key_age", age);
    }

    public String getAge() {
        return prefs.getString("key_age", "");
    }

    public void setBackground(String background) {
        prefs.putString("key_background", background);
    }

    public String getBackground() {
        return prefs.getString("key_background", "");
    }

    public void setAuditField(String auditField) {
        // The stored key is spelled "key_audit_filed"; changing it would orphan values already
        // saved.
        prefs.putString("key_audit_filed", auditField);
    }

    public String getAuditField() {
        return prefs.getString("key_audit_filed", "");
    }

    public List<String> getAuditFieldList() {
        // Parses the JSON list that fillFrom writes.
        return JsonListUtils.fromJsonList(getAuditField(), String.class);
    }

    /** Saves the edited profile on the server and reads it back, in the background, one save at a time. */
    public void reloadAsync() {
        // Runs in the background and returns before the sync finishes.
        TaskBase.executeInQueue(new ProfileSaveTask(this));
    }

    public void updateAsync(String field) {
        TaskBase.execute(new AvatarUploadTask(this, field));
    }

    public void addListener(Listener callback) {
        // Does not store the callback; it passes it to a background load task.
        TaskBase.execute(new SubscriptionAccountLoadTask(this, callback));
    }

    /** Forgets the signed-out user's profile, so the next user's pages don't show it. */
    public void clear() {
        prefs.edit().clear().apply();
        edited.clear();
    }

    public void fillFrom(SZSubscriptionAccount account) {
        // A null account leaves every stored field unchanged. Modify counts, age and background
        // are never set here.
        if (account != null) {
            setPhotoPath(account.getAvatarUrl());
            setName(account.getName());
            setGender(account.getGender());
            setBio(account.getDescription());
            // The user id comes from the login manager, not from the account.
            setUserId(LoginManager.getUserId());
            setAuditField(JsonListUtils.toJson((Object) account.getAuditFields()));
            edited.clear();
        }
    }
}
