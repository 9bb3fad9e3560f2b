package com.talnero.tip;

import funu.TipPanel;

/**
 * A tip shown as a panel in its page.
 */
public interface PanelTip extends Tip {
    TipPanel getPanel();
}
