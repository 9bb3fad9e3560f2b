package funu;

import com.talnero.core.utils.ui.ToastUtils;

/**
 * The toasts under their other name; each shows as ToastUtils does.
 */
public class ToastUtil extends ToastUtils {
}
