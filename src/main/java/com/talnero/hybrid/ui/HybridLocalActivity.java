/*
 * Hybrid activity that builds its helper through HybridHelperFactory right after the base onCreate
 * and then forwards onCreate to it.
 */
package com.talnero.hybrid.ui;

import android.os.Bundle;

import com.talnero.hybrid.HybridHelperFactory;

public class HybridLocalActivity extends BaseHybridActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHybridActivityHelper = HybridHelperFactory.create(this);
        mHybridActivityHelper.onCreate(savedInstanceState);
    }
}
