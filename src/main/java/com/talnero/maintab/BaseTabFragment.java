package com.talnero.maintab;

import com.talnero.base.fragment.BaseFragment;

/**
 * A page of the main screen's bottom tabs: a fragment that names the function it serves.
 */
public abstract class BaseTabFragment extends BaseFragment {

    /**
     * The name of the function this tab page serves.
     */
    protected abstract String getFunctionName();

    /**
     * Whether the page is in view: resumed and not hidden behind another tab.
     */
    public boolean fragmentVisibleToUser() {
        return isResumed() && !isHidden();
    }
}
