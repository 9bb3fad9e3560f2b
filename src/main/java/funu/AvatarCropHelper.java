package funu;

import android.content.Context;

/** The avatar's photo on a page: taken with the camera and then cropped, as PermissionHandler does. */
class AvatarCropHelper {
    final Context context;

    AvatarCropHelper(Context context) {
        this.context = context;
    }

    void startCrop() {
        PermissionHandler.Holder.INSTANCE.captureImage(context);
    }
}
