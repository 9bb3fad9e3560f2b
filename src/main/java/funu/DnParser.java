package funu;

import javax.security.auth.x500.X500Principal;

/**
 * Parses an RFC 2253 DN and looks up attribute values. Parsing state lives in fields, so an
 * instance must not serve two lookups at once.
 */
final class DnParser {
  private final String dn;
  private final int dnLength;
  private int pos;
  private int tokenStart;
  private int tokenEnd;
  private int markEnd;
  /**
   * Working copy of dn. Values are unescaped in place over text already read, so it is rebuilt on
   * every lookup.
   */
  private char[] chars;

  DnParser(X500Principal principal) {
    dn = principal.getName(X500Principal.RFC2253);
    dnLength = dn.length();
  }

  /**
   * Returns the unquoted value beginning at {@code pos}. Trailing spaces are dropped when the
   * value ends after them.
   */
  private String readValue() {
    tokenStart = pos;
    tokenEnd = tokenStart;

    while (true) {
      if (pos >= dnLength) {
        break; // end of string is end of value
      }

      // tokenEnd never passes pos, so writing the unescaped value into chars only overwrites input
      // already consumed.
      switch (chars[pos]) {
        case '+':
        case ',':
        case ';':
          // value is terminated
          return new String(chars, tokenStart, tokenEnd - tokenStart);

        case '\\':
          // readEscapedChar leaves pos on the last character it used; the pos++ below steps past
          // it.
          chars[tokenEnd++] = readEscapedChar();
          pos++;
          break;

        case ' ':
          // remember where the spaces start; they are dropped only if
          // the value ends right after them
          markEnd = tokenEnd;
          pos++;
          chars[tokenEnd++] = ' ';

          // copy the rest of the spaces
          while (pos < dnLength && chars[pos] == ' ') {
            chars[tokenEnd++] = ' ';
            pos++;
          }

          // is this the end of the string?
          if (pos == dnLength) {
            return new String(chars, tokenStart, markEnd - tokenStart);
          }

          // is this the end of the value?
          if (chars[pos] == ',' || chars[pos] == '+' || chars[pos] == ';') {
            return new String(chars, tokenStart, markEnd - tokenStart);
          }
          break;

        default:
          chars[tokenEnd++] = chars[pos];
          pos++;
          break;
      }
    }
    return new String(chars, tokenStart, tokenEnd - tokenStart);
  }

  /**
   * Reads the character after a backslash. Special characters stand for themselves, anything
   * else starts a hex escape.
   */
  private char readEscapedChar() {
    // Skip the backslash. A backslash as the last character has nothing to escape.
    pos++;
    if (pos == dnLength) {
      throw new IllegalStateException("Unexpected end of DN: " + dn);
    }

    switch (chars[pos]) {
      case ' ':
      case '%':
      case '\\':
      case '_':
      case '"':
      case '#':
      case ';':
      case '=':
      case '<':
      case '>':
      case ',':
      case '+':
      case '*':
        // Escaped special characters are returned as they are; pos stays on them.
        return chars[pos];
      default:
        return readHexEscape();
    }
  }

  /**
   * Returns the character for a hex-escaped UTF-8 sequence beginning at {@code pos}, or '?' if
   * the sequence is malformed.
   */
  private char readHexEscape() {
    // Reads two hex digits at pos. After the increment pos sits on the second digit, which the
    // caller steps past.
    int firstByte = hexPairAt(pos);
    pos++;
    if (firstByte < 128) {
      // single-byte character
      return (char) firstByte;
    }

    int numBytes;
    int bit;
    int mask;

    // Lead bytes 0xc0-0xdf, 0xe0-0xef and 0xf0-0xf7 announce 1, 2 or 3 continuation bytes. Other
    // values above 0x7f give '?'.
    if (firstByte >= 0xc0 && firstByte <= 0xf7) {
      if (firstByte <= 0xdf) {
        numBytes = 1;
        mask = 0x1f;

      } else if (firstByte <= 0xef) {
        numBytes = 2;
        mask = 0x0f;

      } else {
        numBytes = 3;
        mask = 0x07;
      }
    } else {
      return '?';
    }

    // Worked example: "\C3\A9" gives 0xC3 & 0x1f = 0x03, then (0x03 << 6) | (0xA9 & 0x3f) = 0xE9.
    int result = firstByte & mask;
    for (int j = 0; j < numBytes; j++) {
      // we're expecting at least one additional encoded byte
      pos++;
      // Each continuation byte must be written as its own "\hh" escape directly after the previous
      // one.
      if (pos == dnLength || chars[pos] != '\\') {
        return '?';
      }

      pos++;
      int nextByte = hexPairAt(pos);
      pos++;
      if ((nextByte & 0xc0) != 0x80) {
        return '?';
      }
      result = (result << 6) | (nextByte & 0x3f);
    }

    return (char) result;
  }

  /**
   * Returns the encoded form of the attribute value beginning at {@code pos}.
   */
  private String readHexString() {
    // BER encoded
    if ((pos + 4) >= dnLength) {
      throw new IllegalStateException("Unexpected end of DN: " + dn);
    }

    tokenStart = pos;
    pos++;

    for (; ; ) {
      if (pos == dnLength) {
        // end of string
        tokenEnd = pos;
        break;
      }

      if (chars[pos] == '+' || chars[pos] == ',' || chars[pos] == ';') {
        // end of the RDN
        tokenEnd = pos;
        break;
      }
      // here we know there is more characters
      if (chars[pos] == ' ') {
        // if the character is a space then it is the end of the value
        // absorb any space at the end of the value
        tokenEnd = pos;
        pos++;
        while (pos < dnLength && chars[pos] == ' ') {
          pos++;
        }
        break;
      } else if (chars[pos] >= 'A' && chars[pos] <= 'F') {
        // Hex digits are lowercased in place, so the returned text is always lowercase, e.g.
        // "#04AB" becomes "#04ab".
        chars[pos] += 32; // lowercase
      }
      pos++;
    }
    // Length counts the '#', so it must be odd and at least 5, e.g. "#0403".
    if (tokenEnd - tokenStart < 5 || (tokenEnd - tokenStart) % 2 != 1) {
      // '#' followed by at least two whole hex pairs
      throw new IllegalStateException("Unexpected end of DN: " + dn);
    }
    // get the byte[]
    byte[] encoded = new byte[(tokenEnd - tokenStart - 1) / 2];
    for (int i = 0, p = tokenStart + 1; i < encoded.length; i++, p += 2) {
      encoded[i] = (byte) hexPairAt(p);
    }
    // the encoded string is a substring marked by tokenStart and tokenEnd
    return new String(chars, tokenStart, tokenEnd - tokenStart);
  }

  /**
   * Returns the attribute type beginning at {@code pos}. Returns null if no attribute is left.
   */
  private String readKeyword() {
    // skip leading white space
    while (pos < dnLength && chars[pos] == ' ') {
      pos++;
    }

    if (pos == dnLength) {
      return null; // reached the end of a DN
    }

    // consume the tag until we see a terminator
    tokenStart = pos;
    pos++;
    // The type ends at '=' or at the first space. The next steps allow only spaces between it and
    // '='.
    while (pos < dnLength && chars[pos] != '=' && chars[pos] != ' ') {
      pos++;
    }

    if (pos >= dnLength) {
      throw new IllegalStateException("Unexpected end of DN: " + dn);
    }
    tokenEnd = pos;

    // skip trailing white space
    if (chars[pos] == ' ') {
      while (pos < dnLength && chars[pos] != '=' && chars[pos] == ' ') {
        pos++;
      }

      if (chars[pos] != '=' || pos == dnLength) {
        throw new IllegalStateException("Unexpected end of DN: " + dn);
      }
    }

    // skip the '=' that has guided us all the way here
    pos++;
    // strip leading white space
    while (pos < dnLength && chars[pos] == ' ') {
      pos++;
    }

    // default to the normal case where the string is just as it is
    int from = tokenStart;

    // a dotted decimal type may carry an "OID." prefix
    if (tokenEnd - tokenStart > 4
        && chars[tokenStart + 3] == '.'
        && (chars[tokenStart] == 'O' || chars[tokenStart] == 'o')
        && (chars[tokenStart + 1] == 'I' || chars[tokenStart + 1] == 'i')
        && (chars[tokenStart + 2] == 'D' || chars[tokenStart + 2] == 'd')) {
      // strip the OID tag
      from = tokenStart + 4;
    }
    return new String(chars, from, tokenEnd - from);
  }

  /**
   * Returns the quoted string beginning at {@code pos}.
   */
  private String readQuotedValue() {
    // assume that chars[pos] == '"'
    pos++;
    // As in readValue, the unescaped text is written over input already consumed.
    tokenStart = pos;
    tokenEnd = tokenStart;
    while (true) {
      if (pos == dnLength) {
        throw new IllegalStateException("Unexpected end of DN: " + dn);
      }

      switch (chars[pos]) {
        case '"':
          // Spaces after the closing quote are skipped, so pos ends on a separator or at the end.
          pos++;
          // and skip all the space
          while (pos < dnLength && chars[pos] == ' ') {
            pos++;
          }
          // here the value is a substring from tokenStart to tokenEnd
          return new String(chars, tokenStart, tokenEnd - tokenStart);

        case '\\':
          chars[tokenEnd] = readEscapedChar();
          break;

        default:
          chars[tokenEnd] = chars[pos];
      }
      // On an escape, readEscapedChar left pos on the last escape character; this steps past it.
      pos++;
      tokenEnd++;
    }
  }

  /**
   * Returns value of the hex pair starting at {@code p} or throws IllegalStateException when
   * the hex pair is malformed
   */
  private int hexPairAt(int p) {
    // Both digits must lie inside the DN, e.g. "4f" at p gives 4 * 16 + 15 = 79.
    if (p + 1 >= dnLength) {
      throw new IllegalStateException("Malformed DN: " + dn);
    }

    int result = 0;

    // first digit of the hex pair
    if (chars[p] >= '0' && chars[p] <= '9') {
      result += chars[p] - '0';
    } else if (chars[p] >= 'a' && chars[p] <= 'f') {
      result += 10 + (chars[p] - 'a');
    } else if (chars[p] >= 'A' && chars[p] <= 'F') {
      result += 10 + (chars[p] - 'A');
    } else {
      throw new IllegalStateException("Malformed DN: " + dn);
    }

    result <<= 4;

    // second digit of the hex pair
    if (chars[p + 1] >= '0' && chars[p + 1] <= '9') {
      result += chars[p + 1] - '0';
    } else if (chars[p + 1] >= 'a' && chars[p + 1] <= 'f') {
      result += 10 + (chars[p + 1] - 'a');
    } else if (chars[p + 1] >= 'A' && chars[p + 1] <= 'F') {
      result += 10 + (chars[p + 1] - 'A');
    } else {
      throw new IllegalStateException("Malformed DN: " + dn);
    }
    return result;
  }

  /**
   * Returns the value of the first attribute whose type matches {@code attribute}, ignoring
   * case, or null if there is none.
   */
  public String getValue(String attribute) {
    pos = 0;
    this.tokenStart = 0;
    this.tokenEnd = 0;
    this.markEnd = 0;
    // Earlier lookups rewrote chars in place, so the copy is taken fresh from dn.
    chars = this.dn.toCharArray();

    String attType = readKeyword();
    if (attType == null) {
      return null;
    }
    do {
      if (pos == dnLength) {
        // reached the end of a DN
        return null;
      }

      String attValue = "";
      switch (chars[pos]) {
        case '+':
        case ',':
        case ';':
          // empty value - stop
          break;

        case '#':
          attValue = readHexString();
          break;

        case '\"':
          attValue = readQuotedValue();
          break;

        default:
          attValue = readValue();
      }

      // Only the first matching attribute counts. The type is compared with any "OID." prefix
      // removed.
      if (attribute.equalsIgnoreCase(attType)) {
        return attValue;
      }

      if (pos >= dnLength) {
        return null;
      }

      // '+' joins attributes of one RDN and ',' or ';' separates RDNs. Both are handled the same
      // way here.
      if (chars[pos] == ',' || chars[pos] == ';' || chars[pos] == '+') {
        pos++;
      } else {
        throw new IllegalStateException("Malformed DN: " + dn);
      }

      attType = readKeyword();
    } while (attType != null);
    // Reached when a separator is followed only by spaces or nothing.
    throw new IllegalStateException("Malformed DN: " + dn);
  }
}
