package funu;

import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;
import com.talnero.widget.dialog.list.CommonDialogFragment;
import com.talnero.widget.dialog.list.RadioDialogFragment;
import com.talnero.widget.dialog.share.ShareDialogFragment;

/**
 * Each method only hands back the matching fragment class's own static builder().
 */
public class ConfirmDialogFactory {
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
