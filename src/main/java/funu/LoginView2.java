/*
 * Login screen contract that adds error display, teardown and age-stage display to LoginCallback.
 */
package funu;

import com.talnero.login.model.AgeStage;

public interface LoginView2 extends LoginCallback {


    void showError(String error);

    void onDestroy();

    void showAgeStage(AgeStage state);
}
