/*
 * Forwards a successful resource load to owner.owner.onResourceLoaded with the stored tag and
 * extra; failed loads do nothing.
 */
package funu;

class CallbackAdapter implements ResourceLoader2.LoadCallback {
    CallbackAdapter(AdInstallHandler owner, String tag, String extra) {
        this.owner = owner;
        this.tag = tag;
        this.extra = extra;
    }

    @Override
    public void onSuccess(String path) {
        owner.owner.onResourceLoaded(path, tag, extra);
    }

    @Override
    public void onFailed(String fileName) {
    }

    final AdInstallHandler owner;
    final String tag;
    final String extra;
}
