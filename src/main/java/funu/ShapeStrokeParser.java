/*
 * Reads one Lottie gradient-stroke object from JSON into a GradientStroke, one key at a time. "g"
 * holds a nested object whose "p" gives the color point count and whose "k" holds the gradient
 * data. "d" holds an array of named entries that supply the dash offset and dash lengths. Keys not
 * listed are skipped with their values. Fields absent from the JSON stay null, except opacity,
 * which defaults to a constant 100, and miterLimit and hidden, which default to 0 and false.
 */
package funu;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

class ShapeStrokeParser {
    /**
     * selectName returns the index of the matched key in this list, so the switch cases follow
     * this order: 0 is "nm", 1 is "g", and so on up to 11 for "d". Reordering the list means
     * renumbering the cases.
     */
    private static JsonReader.Options topLevelKeys = JsonReader.Options.of("nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");
    /**
     * Keys inside the "g" gradient object.
     */
    private static final JsonReader.Options pointKeys = JsonReader.Options.of("p", "k");
    /**
     * Keys inside each entry of the "d" dash array.
     */
    private static final JsonReader.Options valueKeys = JsonReader.Options.of("n", "v");

    static com.airbnb.lottie.model.content.GradientStroke parseShapeStroke(JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        String name = null;
        // Collects dash lengths in document order for the stroke's dash pattern.
        ArrayList arrayList = new ArrayList();
        GradientType gradientType = null;
        PathKeyframeAnimation pathKeyframeAnimation = null;
        IntegerListAdapter integerListAdapter = null;
        InstallTask startPoint = null;
        InstallTask endPoint = null;
        AnimatableFloatValue width = null;
        ShapeStroke.LineCapType lineCapType = null;
        ShapeStroke.LineJoinType lineJoinType = null;
        AnimatableFloatValue dashOffset = null;
        float miterLimit = 0.0f;
        boolean hidden = false;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(topLevelKeys)) {
                case 0:
                    name = jsonReader.nextString();
                    break;
                case 1:
                    jsonReader.beginObject();
                    // Stays -1 unless "p" is read before "k" in the same object, and that value is
                    // what parseGradientColor receives.
                    int pointCount = -1;
                    while (jsonReader.hasNext()) {
                        switch (jsonReader.selectName(pointKeys)) {
                            case 0:
                                pointCount = jsonReader.nextInt();
                                break;
                            case 1:
                                pathKeyframeAnimation = FloatParser.parseGradientColor(jsonReader, composition, pointCount);
                                break;
                            default:
                                jsonReader.skipName();
                                jsonReader.skipValue();
                                break;
                        }
                    }
                    jsonReader.endObject();
                    break;
                case 2:
                    integerListAdapter = FloatParser.parseInteger(jsonReader, composition);
                    break;
                case 3:
                    // Only 1 selects LINEAR; any other value, such as 2, gives RADIAL.
                    gradientType = jsonReader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = FloatParser.parsePoint(jsonReader, composition);
                    break;
                case 5:
                    endPoint = FloatParser.parsePoint(jsonReader, composition);
                    break;
                case 6:
                    width = FloatParser.parseFloat(jsonReader, composition);
                    break;
                case 7:
                    // The JSON value is 1-based, so 1 selects values()[0] and 2 selects
                    // values()[1]. A value outside 1 to the constant count throws
                    // ArrayIndexOutOfBoundsException.
                    lineCapType = ShapeStroke.LineCapType.values()[jsonReader.nextInt() - 1];
                    break;
                case 8:
                    lineJoinType = ShapeStroke.LineJoinType.values()[jsonReader.nextInt() - 1];
                    break;
                case 9:
                    miterLimit = (float) jsonReader.nextDouble();
                    break;
                case 10:
                    hidden = jsonReader.nextBoolean();
                    break;
                case 11:
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginObject();
                        String dashKey = null;
                        AnimatableFloatValue dashValue = null;
                        while (jsonReader.hasNext()) {
                            switch (jsonReader.selectName(valueKeys)) {
                                case 0:
                                    dashKey = jsonReader.nextString();
                                    break;
                                case 1:
                                    dashValue = FloatParser.parseFloat(jsonReader, composition);
                                    break;
                                default:
                                    jsonReader.skipName();
                                    jsonReader.skipValue();
                                    break;
                            }
                        }
                        jsonReader.endObject();
                        // The entry's "n" decides its role: "o" becomes the dash offset, while "d"
                        // and "g" append the value to the dash list and mark the composition as
                        // having a dash pattern. Any other name is dropped.
                        if (dashKey.equals("o")) {
                            dashOffset = dashValue;
                        } else if (dashKey.equals("d") || dashKey.equals("g")) {
                            composition.setHasDashPattern(true);
                            arrayList.add(dashValue);
                        }
                    }
                    jsonReader.endArray();
                    // A single dash length is duplicated into an on/off pair, so [5] becomes [5,
                    // 5].
                    if (arrayList.size() == 1) {
                        arrayList.add(arrayList.get(0));
                        break;
                    } else {
                        break;
                    }
                default:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        // A stroke without "o" gets a single keyframe of 100 as its opacity.
        IntegerListAdapter opacity = integerListAdapter == null ? new IntegerListAdapter(Collections.singletonList(new Keyframe<>(Integer.valueOf(100)))) : integerListAdapter;
        return new com.airbnb.lottie.model.content.GradientStroke(name, gradientType, pathKeyframeAnimation, opacity, startPoint, endPoint, width, lineCapType, lineJoinType, miterLimit, arrayList, dashOffset, hidden);
    }
}
