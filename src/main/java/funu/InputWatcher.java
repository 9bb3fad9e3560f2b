/*
 * Responds to each text change on an input screen. It shows or hides a clear icon, and enables the
 * next button only while the host validates the text; the other two watcher callbacks do nothing.
 * Stats are reported only when the icon becomes visible or the button becomes enabled, not on
 * every keystroke.
 */
package funu;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

class InputWatcher implements TextWatcher {
    final InputScreen host;
    final ImageView clearButton;
    final Button nextButton;

    InputWatcher(InputScreen inputScreen, ImageView imageView, Button button) {
        this.host = inputScreen;
        this.clearButton = imageView;
        this.nextButton = button;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String input = charSequence.toString();
        if (!TextUtils.isEmpty(input)) {
            // The visibility check makes the Delete stat fire once per transition: typing "a" then
            // "ab" reports it once.
            if (this.clearButton.getVisibility() != View.VISIBLE) {
                this.clearButton.setVisibility(View.VISIBLE);
                StatsReporter.report(GameNavigator.buildPath("/Middle", "/Delete"), null, GameNavigator.buildParams(this.host.session.getPageId(), this.host.session.getPageName(), 0L));
            }
        } else {
            // INVISIBLE keeps the icon's layout space, so nearby views do not shift when it hides.
            this.clearButton.setVisibility(View.INVISIBLE);
        }
        if (this.host.validate(input)) {
            if (!this.nextButton.isEnabled()) {
                this.nextButton.setEnabled(true);
                // lastEditTime changes only when the button goes from disabled to enabled, not on
                // later valid edits.
                this.host.lastEditTime = System.currentTimeMillis();
                StatsReporter.report(GameNavigator.buildPath("/Middle", "/Continue"), null, GameNavigator.buildParams(this.host.session.getPageId(), this.host.session.getPageName(), 0L));
                return;
            }
            return;
        }
        // Any text that fails validate disables the button, whether or not it was enabled.
        this.nextButton.setEnabled(false);
    }
}
