package funu;

import android.view.View;

/**
 * A card holder that shows a "more" button: the card's menu opens anchored to that view.
 */
public interface MenuAnchorHolder {
    View getMenuAnchorView();
}
