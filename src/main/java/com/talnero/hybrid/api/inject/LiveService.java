package com.talnero.hybrid.api.inject;

import android.content.Context;

/**
 * What the app lends the hybrid pages for live shows: opening a live show's page by its item id.
 */
public interface LiveService {
    void enterLiveDetail(Context context, String portal, String itemId);
}
