/*
 * A task that, when executed, has its CloudManager sync the portal for the stored key using
 * ContextHolder's context.
 */
package funu;

class TrackSendTask extends AdTaskHelper.Task2 {
    final String key;
    final CloudManager owner;

    TrackSendTask(CloudManager cloudmanager, String str, String s) {
        super(str);
        owner = cloudmanager;
        key = s;
    }

    @Override
    public void execute() {
        owner.syncPortal(com.talnero.ads.ContextHolder.getContext(), key);
    }
}
