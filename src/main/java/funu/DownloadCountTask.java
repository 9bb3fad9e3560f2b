/*
 * A named TaskBase task that, when executed, stores its fixed count under
 * success_download_video_count in AdPreferences, built on the ContextHolder context.
 */
package funu;

import com.talnero.ads.ContextHolder;

class DownloadCountTask extends TaskBase.Task2 {
    final int count;
    final DownloadConfig owner;

    DownloadCountTask(DownloadConfig owner, String name, int count) {
        super(name);
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void execute() {
        new AdPreferences(ContextHolder.getContext()).putInt("success_download_video_count", this.count);
    }
}
