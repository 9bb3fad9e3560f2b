/*
 * Uploads content preferences only when they differ from what was last uploaded. Interest, tags
 * and place are each compared with their stored uploaded copy, and if none changed, execute
 * returns early. Otherwise uploadPreference receives the changed interest and tags, and each
 * changed value is then saved as uploaded. callback clears the owner's uploading flag.
 */
package funu;

import android.text.TextUtils;

import com.lenovo.anyshare.main.preference.ContentPreferenceSettings;
import com.talnero.core.Logger;
import com.talnero.location.bean.Place;

/**
 * 个人偏好信息 上传 流程
 */
class PreferenceUploadTask extends TaskExecutor.AsyncTaskBase {
    final PreferenceManager owner;

    PreferenceUploadTask(PreferenceManager owner) {
        this.owner = owner;
    }

    @Override
    public void execute() throws Exception {
        Logger.debug("PreferenceManager", "upload preference");
        boolean updateInterest = false;
        String interest = ContentPreferenceSettings.getInterest();
        String oldInterest = ContentPreferenceSettings.getUploadedInterest();
        // An empty interest never counts as a change, so clearing it is not uploaded; a non-empty
        // value against a null uploaded copy does count.
        if (!TextUtils.isEmpty(interest) && !interest.equals(oldInterest)) {
            updateInterest = true;
        }

        boolean updateTags = false;
        String tags = ContentPreferenceSettings.getTags();
        String oldTags = ContentPreferenceSettings.getUploadedTags();
        if (!TextUtils.isEmpty(tags) && !tags.equals(oldTags)) {
            updateTags = true;
        }

        boolean updatePlace = false;
        String placeStr;
        Place place = null;
        String oldPlaceStr;
        Place oldPlace = null;
        placeStr = ContentPreferenceSettings.getPlace();
        if (placeStr != null) {
            place = new Place.Parser().parse(placeStr);
        }
        oldPlaceStr = ContentPreferenceSettings.getUploadedPlace();
        if (oldPlaceStr != null) {
            oldPlace = new Place.Parser().parse(oldPlaceStr);
        }

        // Only a parsed current place can trigger an update, so a removed place is never marked as
        // changed.
        if (place != null) {
            if (oldPlace == null) {
                updatePlace = true;
            } else if (!place.isSameAs(oldPlace)) {
                updatePlace = true;
            }
        }

        if (!updateInterest && !updateTags && !updatePlace) {
            return;
        }

        // Unchanged parts are sent empty: if only tags changed from "a" to "a,b", the call gets ""
        // and ["a", "b"].
        String interestArray = "";
        if (updateInterest && !TextUtils.isEmpty(interest)) {
            interestArray = interest;
        }
        String[] tagArray = null;
        if (updateTags && !TextUtils.isEmpty(tags)) {
            tagArray = tags.split(",");
        }

        // The uploaded copies are written only after this call returns. If it throws, they stay as
        // they were, and the next run finds the same change.
        PreferenceApi.uploadPreference(interestArray, tagArray);

        // 记录已上传的内容
        if (updateInterest) {
            ContentPreferenceSettings.setUploadedInterest(interest);
        }
        if (updateTags) {
            ContentPreferenceSettings.setUploadedTags(tags);
        }
        if (updatePlace) {
            // Stores the JSON form of the parsed place rather than the raw setting string.
            ContentPreferenceSettings.setUploadedPlace(place.toJsonString());
        }
    }

    @Override
    public void callback(Exception e) {
        owner.uploading = false;
    }
}
