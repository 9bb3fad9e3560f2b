/*
 * Runnable that launches the content item through ContentLauncher, using the host's context and
 * the stored tag and passing no container.
 */
package funu;

import com.talnero.content.base.ContentItem;

/**
 * The task to open/launch a content
 */
class OpenContentTask implements Runnable {
    final PortalHost opener;
    final ContentItem item;
    final String tag;

    OpenContentTask(PortalHost opener, ContentItem item, String tag) {
        this.opener = opener;
        this.item = item;
        this.tag = tag;
    }

    @Override
    public void run() {
        ContentLauncher.launch(opener.context, item, null, tag);
    }
}
