package funu;

import androidx.fragment.app.Fragment;

/**
 * A login fragment as its presenter drives it: its arguments hold the login's config.
 */
public interface LoginFragmentView extends BaseView {
    Fragment getFragment();

    void closeFragment();
}
