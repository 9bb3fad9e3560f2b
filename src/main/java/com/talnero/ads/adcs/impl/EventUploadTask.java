/*
 * Stores one event through the manager, maps the event's type to an upload hint, and then asks the
 * manager to consider an upload with that hint and a tag.
 */
package com.talnero.ads.adcs.impl;

import com.talnero.ads.adcs.entity.EventEntity;
import com.talnero.ads.adcs.entity.HomepageEvents;

class EventUploadTask implements Runnable {

    final UploadManager manager;
    final EventEntity event;

    EventUploadTask(UploadManager manager, EventEntity event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void run() {

        manager.addEvent(event);

        UploadPolicy.UploadHint hint = UploadPolicy.UploadHint.DEFAULT;
        // A PageIn gets a homepage hint or a page-in hint, depending on the event name. A PageOut
        // gets its own hint, and every other type counts as a custom event.
        switch (event.getType()) {
            case PageIn:
                if (HomepageEvents.isHomepage(event.getName())) {
                    hint = UploadPolicy.UploadHint.IN_HOMEPAGE;
                } else {
                    hint = UploadPolicy.UploadHint.PAGE_IN_EVENT;
                }
                break;
            case PageOut:
                hint = UploadPolicy.UploadHint.PAGE_OUT_EVENT;
                break;
            default:
                hint = UploadPolicy.UploadHint.CUSTOM_EVENT;
                break;
        }

        // Only a homepage page-in is tagged "homepage". All other events share "add_event".
        String uploadTag = hint == UploadPolicy.UploadHint.IN_HOMEPAGE ? "homepage" : "add_event";

        manager.triggerUpload(hint, uploadTag);
    }
}
