/*
 * Callback for FileShareEntry. A null result URI means only the content's own file is shared,
 * through prepareAndShare. Otherwise the content file and the returned URI are sent together
 * through sendMultiple, with the title and text joined by two spaces.
 */
package com.talnero.widget.dialog.share.entry;

import android.net.Uri;

import java.util.ArrayList;

class UriResultListener implements FileShareEntry.UriCallback{
    final FileShareEntry target;

    UriResultListener(FileShareEntry target) {
        this.target = target;
    }

    @Override
    public void onResult(Uri fileUri) {
        if (fileUri == null) {
            target.prepareAndShare(target.context, target.content.getFileUri());
        } else {
            // The list order is the content file first and the callback's URI second.
            ArrayList<Uri> uris = new ArrayList<Uri>();
            uris.add(target.content.getFileUri());
            uris.add(fileUri);
            target.sendMultiple(target.context, target.content.getTitle() + "  " + target.content.text, uris);
        }
    }
}
