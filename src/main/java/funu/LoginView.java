/*
 * Lets login logic close its screen, set its content and read the activity's Intent.
 */
package funu;

import android.content.Intent;

public interface LoginView extends BaseView {
    void closeActivity();

    void setContentView();

    Intent getActivityIntent();
}
