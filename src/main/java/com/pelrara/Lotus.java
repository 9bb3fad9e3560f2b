package com.pelrara;

import android.content.Context;

import com.talnero.core.lang.AppContext;

import funu.ContextProvider;
import funu.SettingsStore;
import funu.SharedPrefsStore;

/**
 * Entry to the named stores of Lotus: with(name) gives the store of that name, kept by Lotus
 * while it is on and in the platform's preferences otherwise.
 */
public class Lotus {
    private static final Lotus INSTANCE = new Lotus();

    private Lotus() {
    }

    public static Lotus get() {
        return INSTANCE;
    }

    public SettingsStore with(String name) {
        Context context = ContextProvider.getInstance().getPrimaryContext(AppContext.get());
        return new SharedPrefsStore(context, name, Context.MODE_PRIVATE);
    }
}
