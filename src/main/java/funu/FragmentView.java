/*
 * View contract for a screen backed by a Fragment, adding a way to close it and to reach that
 * Fragment.
 */
package funu;

import androidx.fragment.app.Fragment;

public interface FragmentView extends BaseView {
    void closeFragment();

    Fragment getFragment();
}
