/*
 * Background action: execute fetches a value for sourceUrl through UserAdminRmi and keeps it. On
 * success only, callback writes it as the current user's avatar and as the profile manager's photo
 * path, then starts an async reload.
 */
package funu;

import com.talnero.rmi.UserAdminRmi;
import com.talnero.user.UserManager;

class AvatarUploadTask extends TaskBase.Action {
  String avatarUrl;
  final String sourceUrl;
  final ProfileEditManager userManager;

  AvatarUploadTask(ProfileEditManager userManager, String url) {
    super();
    this.userManager = userManager;
    sourceUrl = url;
  }

  @Override
  public void callback(Exception e) {
    if(e == null) {
      UserManager.getInstance().getCurrentUser().mAvatar = avatarUrl;
      ProfileEditManager.getInstance().setPhotoPath(avatarUrl);
      userManager.reloadAsync();
    }
  }

  @Override
  public void execute() throws Exception {
    avatarUrl = UserAdminRmi.fetchUserValue(sourceUrl);
  }
}
