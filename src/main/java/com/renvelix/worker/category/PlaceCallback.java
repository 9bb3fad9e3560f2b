/*
 * Location listener that registers with the push manager each time a place is delivered, using the
 * context captured at construction; the place itself is ignored.
 */
package com.renvelix.worker.category;

import android.content.Context;

import com.talnero.location.LocationManager;
import com.talnero.location.bean.Place;
import com.talnero.push.PushManager;

final class PlaceCallback implements LocationManager.PlaceListener {

    final Context context;

    PlaceCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onPlace(Place place) {
        PushManager.getInstance().register(context);
    }
}
