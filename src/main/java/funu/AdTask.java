/*
 * Task that, when run, calls preload on the preloader given at construction.
 */
package funu;

class AdTask extends TaskBase.Task2 {
    final AdPreloader preloader;

    AdTask(AdPreloader adPreloader, String str) {
        super(str);
        this.preloader = adPreloader;
    }

    @Override
    public void execute() {
        this.preloader.preload();
    }
}
