/*
 * Lets callers toggle a holder's edit mode and redraw its check state.
 */
package com.talnero.like.ui.viewholder;

public interface EditableHolder {
    void setIsEditable(boolean isEditable);
    void updateCheckStatus();
}
