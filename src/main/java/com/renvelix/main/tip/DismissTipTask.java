package com.renvelix.main.tip;

class DismissTipTask implements Runnable {
    final PopupTipView tip;

    DismissTipTask(PopupTipView tip) {
        this.tip = tip;
    }

    @Override
    public void run() {
        if (tip.popup != null && tip.popup.isShowing()) {
            tip.popup.dismiss();
        }
    }
}
