/*
 * Links a SimpleIndexBar's letter events to a hint view and to the list's layout manager, both
 * read from the bar's fields. Each is used only when it is set.
 */
package com.talnero.login.ui.view.country;

import android.view.View;

// Shows the touched letter and scrolls the list to its first entry.
class IndexBarListener implements SimpleIndexBar.OnIndexChangeListener {
    final SimpleIndexBar indexBar;

    IndexBarListener(SimpleIndexBar indexBar) {
        this.indexBar = indexBar;
    }

    @Override // com.talnero.login.ui.view.country.SimpleIndexBar.OnIndexChangeListener
    public void onLetterChanged(int i, String str) {
        if (this.indexBar.mLetterHintView != null) {
            this.indexBar.mLetterHintView.setVisibility(View.VISIBLE);
            this.indexBar.mLetterHintView.setText(str);
        }
        if (this.indexBar.mLayoutManager != null) {
            // A result of -1 means no position was found for the letter, so the list stays put.
            int position = SimpleIndexBar.getLetterPosition(this.indexBar, str);
            if (position != -1) {
                // An offset of 0 puts the entry at the top edge of the list.
                this.indexBar.mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    @Override // com.talnero.login.ui.view.country.SimpleIndexBar.OnIndexChangeListener
    public void onLetterReleased() {
        if (this.indexBar.mLetterHintView != null) {
            // This only hides the hint, so the list stays at the last letter.
            this.indexBar.mLetterHintView.setVisibility(View.GONE);
        }
    }
}
