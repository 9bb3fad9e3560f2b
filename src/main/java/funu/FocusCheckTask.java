package funu;

/**
 * A check of the window focus of its owner's video view; its callback turns the view's window-focus
 * checks back on.
 */
class FocusCheckTask {
    final FocusCheckOwner owner;

    FocusCheckTask(FocusCheckOwner owner) {
        this.owner = owner;
    }
}
