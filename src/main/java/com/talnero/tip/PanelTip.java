package com.talnero.tip;

import funu.TipPanel;

/**
 * Panel tips that are not replaceable cannot be added; the manager throws.
 */
public interface PanelTip extends Tip {
    TipPanel getPanel();
}
