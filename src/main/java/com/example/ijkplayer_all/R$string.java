/*
 * Empty holder class for string resource identifiers that cannot be instantiated.
 */
package com.example.ijkplayer_all;

public final class R$string {
    private R$string() {
    }
}
