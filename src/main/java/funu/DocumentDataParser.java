/*
 * Reads one text-document JSON object from a Lottie stream into DocumentData in a single pass.
 * Each known key is matched by its position in NAMES and read into a local that starts at a
 * default. Unknown keys are skipped, so keys may come in any order or be missing. The reader must
 * sit at the start of the object, and on return it has consumed the closing brace.
 */
package funu;

import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class DocumentDataParser implements JsonParser2<DocumentData> {
  /**
   * Shared instance; the constructor is private and the parser keeps no state between calls.
   */
  public static final DocumentDataParser INSTANCE = new DocumentDataParser();

  /**
   * The case numbers in parse are positions in this list, so reordering or inserting a key shifts
   * every case after it.
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of(
      "t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

  private DocumentDataParser() {}

  @Override
  public DocumentData parse(JsonReader reader, float scale) throws IOException {
    // These are the defaults used when a key is absent; strokeOverFill is true unless the object
    // says otherwise.
    boolean strokeOverFill = true;
    String text = null;
    String fontName = null;
    float fontSize = 0f;
    DocumentData.Justification justification = DocumentData.Justification.CENTER;
    int tracking = 0;
    float lineHeight = 0f;
    float baselineShift = 0f;
    int fillColor = 0;
    int strokeColor = 0;
    float strokeWidth = 0f;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          text = reader.nextString();
          break;
        case 1:
          fontName = reader.nextString();
          break;
        case 2:
          fontSize = (float) reader.nextDouble();
          break;
        case 3:
          int justificationInt = reader.nextInt();
          // Values outside 0 to CENTER's ordinal fall back to CENTER, so for example 7 or -1
          // yields CENTER instead of an index error from values().
          if (justificationInt > DocumentData.Justification.CENTER.ordinal() || justificationInt < 0) {
            justification = DocumentData.Justification.CENTER;
          } else {
            justification = DocumentData.Justification.values()[justificationInt];
          }
          break;
        case 4:
          tracking = reader.nextInt();
          break;
        case 5:
          lineHeight = (float) reader.nextDouble();
          break;
        case 6:
          baselineShift = (float) reader.nextDouble();
          break;
        case 7:
          fillColor = ColorJsonReader.readColor(reader);
          break;
        case 8:
          strokeColor = ColorJsonReader.readColor(reader);
          break;
        case 9:
          strokeWidth = (float) reader.nextDouble();
          break;
        case 10:
          strokeOverFill = reader.nextBoolean();
          break;
        // An unmatched name is left unconsumed by selectName, so both the name and its value must
        // be skipped.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    return new DocumentData(text, fontName, fontSize, justification, tracking, lineHeight, baselineShift,
        fillColor, strokeColor, strokeWidth, strokeOverFill);
  }
}
