/*
 * Stand-in for the Mintegral SDK's native ad frame (the SDK is served by no registry): the
 * stand-in handlers load none, so no member is asked for.
 */
package com.mintegral.msdk.out;

public class Frame {
}
