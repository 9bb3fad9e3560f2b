package funu;

import java.io.IOException;

/**
 * A {@link BaseDescription} that is written to an {@link Appendable}, a string by default.
 */
public class StringDescription extends BaseDescription {
  private final Appendable out;

  public StringDescription() {
    this(new StringBuilder());
  }

  public StringDescription(Appendable out) {
    this.out = out;
  }

  /**
   * Return the description of a {@link Describable} object as a String.
   *
   * @param describable
   *            The object to be described.
   * @return The description of the object.
   */
  public static String describe(Describable describable) {
    // Identical to toDescription.
    return toDescription(describable);
  }

  /**
   * Return the description of a {@link Describable} object as a String.
   */
  public static String toDescription(Describable describable) {
    BaseDescription description = new StringDescription();
    description.appendDescriptionOf(describable);
    return description.toString();
  }

  @Override
  protected void appendChar(char c) {
    try {
      out.append(c);
    } catch (IOException e) {
      // The override declares no checked exceptions, so the IOException is wrapped. A default
      // StringBuilder never throws here.
      throw new RuntimeException("Could not write description", e);
    }
  }

  @Override
  protected void appendRaw(String str) {
    try {
      out.append(str);
    } catch (IOException e) {
      throw new RuntimeException("Could not write description", e);
    }
  }

  @Override
  public String toString() {
    // Gives the text written only when out's toString returns its contents, as StringBuilder does.
    return out.toString();
  }
}
