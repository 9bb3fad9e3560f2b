/*
 * Task callback that turns on window focus checking in the owner's content view, skipping this
 * while that view is null.
 */
package funu;

class SetWindowFocusCallback extends TaskBase.TaskCallback {
    final FocusCheckTask task;

    SetWindowFocusCallback(FocusCheckTask focusCheckTask) {
        super();
        this.task = focusCheckTask;
    }

    @Override
    public void callback(Exception e) {
        if (this.task.owner.viewHolder.contentView != null) {
            this.task.owner.viewHolder.contentView.setCheckWindowFocus(true);
        }
    }
}
