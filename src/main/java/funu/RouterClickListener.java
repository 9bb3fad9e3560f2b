/*
 * On click, navigates the owner's router to its route and then turns GameNavigator off.
 */
package funu;

import android.view.View;

class RouterClickListener implements View.OnClickListener {
    final AccountPresenterImpl owner;

    RouterClickListener(AccountPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getRouter().navigate(owner.route);
        GameNavigator.setEnabled(false);
    }
}
