/*
 * Wraps the layout manager's gap check in a Runnable so it can be posted and run later; each run
 * calls checkForGaps on the stored manager.
 */
package com.lenovo.anyshare.widget.layoutmanager;

class GapChecker implements Runnable{
    final CustomStaggeredLayoutManager layoutManager;

    GapChecker(CustomStaggeredLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void run() {
        layoutManager.checkForGaps();
    }

}
