/*
 * Parses one Lottie shape object. It reads keys until it reaches "ty", keeping "d" as the
 * direction if that key comes first. It then hands the reader, still inside the same object, to
 * the parser for that type. Any entries left unread afterward are skipped before the object is
 * closed. An object with no "ty" key, or one with an unknown type, yields null.
 */
package funu;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeParser2 {
   private static JsonReader.Options typeAndNameKeys = JsonReader.Options.of("ty", "d");

   static ContentModel parseShape(JsonReader reader, LottieComposition composition) throws IOException {
      reader.beginObject();
      String typeName = null;
      // The direction stays 2 when "d" is missing or comes after "ty", and only the ellipse parser
      // uses it.
      int direction = 2;

      // stop at the type key; the rest of the object is read by the matching parser
      readType:
      while(reader.hasNext()) {
         // selectName gives 0 for "ty", 1 for "d" and -1 for any other key, whose name and value
         // are then skipped.
         int i = reader.selectName(typeAndNameKeys);
         switch(i) {
         case 0:
            typeName = reader.nextString();
            break readType;
         case 1:
            direction = reader.nextInt();
            break;
         default:
            reader.skipName();
            reader.skipValue();
         }
      }

      if (typeName == null) {
         return null;
      }

      // Turns the type code into a dispatch index. For example, "rc" gives 8, which selects
      // RectangleParser below. An unknown code gives -1 and reaches the warning.
      int findPos;
      switch(typeName) {
      case "el":
         findPos = 7;
         break;
      case "fl":
         findPos = 3;
         break;
      case "gf":
         findPos = 4;
         break;
      case "gr":
         findPos = 0;
         break;
      case "gs":
         findPos = 2;
         break;
      case "mm":
         findPos = 11;
         break;
      case "rc":
         findPos = 8;
         break;
      case "rp":
         findPos = 12;
         break;
      case "sh":
         findPos = 6;
         break;
      case "sr":
         findPos = 10;
         break;
      case "st":
         findPos = 1;
         break;
      case "tm":
         findPos = 9;
         break;
      case "tr":
         findPos = 5;
         break;
      default:
         findPos = -1;
      }

      ContentModel model = null;
      switch(findPos) {
      case 0:
         model = GroupParser.parse(reader, composition);
         break;
      case 1:
         model = StrokeParser.parse(reader, composition);
         break;
      case 2:
         model = ShapeStrokeParser.parseShapeStroke(reader, composition);
         break;
      case 3:
         model = FillParser.parse(reader, composition);
         break;
      case 4:
         model = GradientFillParser.parse(reader, composition);
         break;
      case 5:
         model = ShapeParser.parseShape(reader, composition);
         break;
      case 6:
         model = PathShapeParser.parse(reader, composition);
         break;
      case 7:
         model = EllipseParser.parse(reader, composition, direction);
         break;
      case 8:
         model = RectangleParser.parse(reader, composition);
         break;
      case 9:
         model = ShapeTrimPathParser.parse(reader, composition);
         break;
      case 10:
         model = PolystarShapeParser.parse(reader, composition);
         break;
      case 11:
         // Merge paths are still parsed, and the composition also records a warning about them.
         model = MergePathsParser.parse(reader);
         composition.addWarning("Animation contains merge paths. Merge paths are only supported on KitKat+ and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
         break;
      case 12:
         model = GroupContentParser.parse(reader, composition);
         break;
      default:
         LottieLog.warning("Unknown shape type " + typeName);
      }

      // Skips whatever the chosen parser left unread, including every remaining entry for an
      // unknown type, so that endObject matches this object.
      while(reader.hasNext()) {
         reader.skipValue();
      }

      reader.endObject();
      return model;
   }
}
