package funu;

/**
 * The login page's presenter: besides the page's lifecycle, it tells the page its theme.
 */
public interface LoginPresenterContract extends Bridge {
    boolean isUseWhiteTheme();
}
