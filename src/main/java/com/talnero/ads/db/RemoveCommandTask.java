/*
 * Deletes the command stored under one package name from AdDatabase when run is called.
 */
package com.talnero.ads.db;

class RemoveCommandTask implements Runnable {
    final AdDatabase owner;
    final String pkgName;

    RemoveCommandTask(AdDatabase db, String pkgName) {
        owner = db;
        this.pkgName = pkgName;
    }

    @Override
    public void run() {
        owner.deleteCommand(pkgName);
    }
}
