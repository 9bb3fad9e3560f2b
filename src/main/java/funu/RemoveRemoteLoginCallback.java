/*
 * ValueExtractor that removes the remote-login listener, identified by the stored string, from the
 * given ContactInfo and returns nothing.
 */
package funu;

final class RemoveRemoteLoginCallback implements LoginManager.ValueExtractor<Void> {
    final String listener;

    RemoveRemoteLoginCallback(String str) {
        this.listener = str;
    }

    @Override
    public Void extract(ContactInfo info) {

        info.removeRemoteLoginListener(listener);
        return null;
    }
}
