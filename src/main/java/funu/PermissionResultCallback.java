/*
 * On each shake event, hands the owner's host to the owner's activity helper.
 */
package funu;

class PermissionResultCallback implements PageWatcher.ShakeListener {

    final ActivityDelegate owner;

    PermissionResultCallback(ActivityDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onShake() {
        owner.activityHelper.handle(owner.host);
    }
}
