package funu;

import java.security.MessageDigest;

public final class EmptySignature implements com.bumptech.glide.load.c {
  private static final EmptySignature EMPTY = new EmptySignature();

  private EmptySignature() {
    // Do nothing.
  }

  public static EmptySignature get() {
    return EMPTY;
  }

  /**
   * Writes nothing, so every use contributes the same empty input to the digest.
   */
  @Override
  public void a(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
