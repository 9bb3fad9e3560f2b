package com.talnero.ads;

import android.util.Pair;

import com.talnero.core.utils.StringPairUtils;

import funu.PairParser;

final class StringPairProvider implements PairParser.Provider {
    StringPairProvider() {
    }

    @Override
    public Pair<String, String> parse(String decrypted, boolean decompress) {
        return StringPairUtils.parse(decrypted, decompress);
    }
}
