package com.talnero.core.utils.ui;

/**
 * The toasts under their other name; each shows as ToastUtils does.
 */
public class ToastHelper extends ToastUtils {
}
