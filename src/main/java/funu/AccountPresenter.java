package funu;

import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.talnero.widget.viewpager.ViewPagerIndicator;

/**
 * Presenter of the account settings page: it fills the page from the signed-in user's profile,
 * keeps the avatar, nickname and gender that the user picks and saves them.
 */
public interface AccountPresenter extends Bridge {

    /** The page opened as a step of its own (no title bar), which moves on when it is done. */
    boolean isSimpleMode();

    void loadAccountInfo();

    void loadBindStatus();

    void bindAvatarPager(ViewPager pager, ViewPagerIndicator indicator);

    void bindAccountEdit(EditText edit);

    void refreshUserInfo();

    void takePhoto();

    void selectFromGallery();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void handleBackPress();

    void handleLeftClick();

    void saveUserInfo();

    /** The gender picked in the gender dialog. */
    void setGender(String gender);
}
