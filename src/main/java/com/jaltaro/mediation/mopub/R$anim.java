/*
 * An empty final class with no members; its private constructor prevents creating instances from
 * outside it.
 */
package com.jaltaro.mediation.mopub;

public final class R$anim {
  private R$anim() {}
}
