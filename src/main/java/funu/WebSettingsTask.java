/*
 * execute asks UserAgentHelper for the user agent, but only on API 17 (JELLY_BEAN_MR1) or later.
 * callback does nothing with the result or with any exception.
 */
package funu;

import android.content.Context;
import android.os.Build;

/**
 * 将 获取webview中useragent 推送到异步线程运行
 */
class WebSettingsTask extends TaskExecutor.AsyncTaskBase {

    final UserAgentLoader owner;

    final Context context;

    WebSettingsTask(UserAgentLoader owner, Context context) {
        this.context = context;
        this.owner = owner;
    }

    @Override
    public void execute() throws Exception {
        // Below API 17 the task finishes without calling the helper at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            UserAgentHelper.getUserAgent(context);
        }
    }

    @Override
    public void callback(Exception e) {
    }
}
