/*
 * Receives TipManager's notices as tips are shown or dismissed.
 */
package com.talnero.tip;

public interface TipListener {

    void onTipShow(Tip tip);

    void onTipDismiss(Tip tip);
}
