/*
 * Static entry points for configuring dialogs, with no state kept between calls. Four methods
 * delegate to a dialog fragment class's static builder(), while create() builds the base
 * ConfirmDialog itself.
 */
package funu;

import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;
import com.talnero.widget.dialog.list.CommonDialogFragment;
import com.talnero.widget.dialog.list.RadioDialogFragment;
import com.talnero.widget.dialog.share.ShareDialogFragment;

/**
 * Each method hands back the matching dialog's builder (create(): a ConfirmDialog to set up).
 */
public class ConfirmDialogFactory {
    /**
     * Each call constructs a new instance, so settings on one dialog never carry over to another.
     */
    public static com.talnero.widget.dialog.base.ConfirmDialog create() {
        return new com.talnero.widget.dialog.base.ConfirmDialog();
    }

    public static CommonDialogFragment.Builder commonDialog() {
        return CommonDialogFragment.builder();
    }

    public static ConfirmDialogFragment.Builder confirmDialog() {
        return ConfirmDialogFragment.builder();
    }

    public static RadioDialogFragment.Builder radioDialog() {
        return RadioDialogFragment.builder();
    }

    public static ShareDialogFragment.ShareDialogFragmentBuilder shareDialog() {
        return ShareDialogFragment.builder();
    }
}
