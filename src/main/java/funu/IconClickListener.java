/*
 * Handles taps on avatar choice views for one icon group of the account presenter. The number in
 * the view's tag picks either a default icon or an appended icon. A new pick updates the
 * presenter's selection fields and loads the image into the avatar view. It also enables the
 * confirm button only when the pick differs from the saved choice.
 */
package funu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

class IconClickListener implements View.OnClickListener {
    final AccountPresenterImpl.IconHolder owner;
    final int iconGroup;

    IconClickListener(AccountPresenterImpl.IconHolder owner2, int iconGroup2) {
        this.owner = owner2;
        this.iconGroup = iconGroup2;
    }

    @Override
    public void onClick(View view) {
        try {
            owner.presenter.host.hideSoftInput();
            // The tag must be "icon" followed by an integer, e.g. "icon3" gives 3. A null or
            // malformed tag throws, and the empty catch drops the tap.
            int clickedIndex = Integer.parseInt(((String) view.getTag()).replace("icon", ""));
            if (clickedIndex <= 4) {
                if (iconGroup != 0) {
                    // A nonzero group shifts default indices up by 4: tag 2 in such a group
                    // becomes 6.
                    clickedIndex += 4;
                }
                if (owner.presenter.selectedIcon != clickedIndex) {
                    owner.presenter.selectedIcon = clickedIndex;
                    owner.presenter.selectedType = 0;
                    owner.presenter.selectedIndex = -1;
                    owner.presenter.host.getRequestManager().load(Integer.valueOf(AvatarHelper.getDefaultIconRes(clickedIndex))).apply(AvatarHelper.DEFAULT_OPTION).into(owner.presenter.host.getAvatarView());
                    owner.presenter.host.getRightBtn().setEnabled(owner.presenter.selectedIcon != UserPrefs.getUserIconIndex());
                } else {
                    return;
                }
            } else {
                // Tags above 4 map to appended icons: tag 6 gives 1 in group 0 and 5 in any other
                // group.
                int clickedIndex2 = iconGroup == 0 ? (clickedIndex - 4) - 1 : ((clickedIndex - 4) - 1) + 4;
                if (owner.presenter.selectedIndex != clickedIndex2) {
                    Bitmap bitmap = BitmapFactory.decodeResource(owner.presenter.host.getResources(), AvatarHelper.getAppendIconRes(clickedIndex2));
                    if (bitmap == null) {
                        return;
                    }
                    owner.presenter.selectedBitmap = bitmap;
                    owner.presenter.selectedIndex = clickedIndex2;
                    // selectedIcon 9 together with selectedType 1 marks the avatar as an appended
                    // icon rather than a default one.
                    owner.presenter.selectedIcon = 9;
                    owner.presenter.selectedType = 1;
                    owner.presenter.host.getRequestManager().load(Integer.valueOf(AvatarHelper.getAppendIconRes(clickedIndex2))).apply(AvatarHelper.DEFAULT_OPTION).into(owner.presenter.host.getAvatarView());
                    owner.presenter.host.getRightBtn().setEnabled(owner.presenter.selectedIndex != Prefs.getInt3("append_user_icon", -1));
                } else {
                    return;
                }
            }
            // Reached only when the selection really changed; repeated taps and undecodable
            // bitmaps return before this line.
            owner.presenter.changed = true;
        } catch (Exception e) {
        }
    }
}
