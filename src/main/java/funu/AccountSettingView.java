package funu;

/**
 * The account settings page as its presenter sees it: a login view (its context, its intent,
 * closing it) whose fields the presenter fills and reads back.
 */
public interface AccountSettingView extends LoginView {
}
