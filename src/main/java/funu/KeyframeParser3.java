/*
 * Parses a Lottie position property from JSON. parsePosition reads an object whose k key holds
 * either a keyframe array or one static point, while x and y keys hold separate float animations;
 * string values there are expressions, which are skipped and recorded as a composition warning. A
 * k value wins over x and y; otherwise those two are combined into a split-dimension value.
 */
package funu;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KeyframeParser3 {
    private static JsonReader.Options NAMES = JsonReader.Options.of("k", "x", "y");

    public static AnimatablePathValue parseKeyframes(JsonReader jsonReader, LottieComposition composition) throws IOException {
        List keyframes = new ArrayList();
        // An array is a keyframe list whose end frames are set after all are read; anything else
        // is one static point scaled by Utils.dpScale().
        if (jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                keyframes.add(PathKeyframeParser.parse(jsonReader, composition));
            }
            jsonReader.endArray();
            KeyframesParser.setEndFrames(keyframes);
        } else {
            keyframes.add(new Keyframe(JsonUtils.jsonToPoint(jsonReader, Utils.dpScale())));
        }
        return new AnimatablePathValue(keyframes);
    }

    static AnimatableValue<PointF, PointF> parsePosition(JsonReader jsonReader, LottieComposition composition) throws IOException {
        jsonReader.beginObject();
        AnimatablePathValue pathValue = null;
        AnimatableFloatValue xValue = null;
        boolean hasExpression = false;
        AnimatableFloatValue yValue = null;
        // Keys match by index into NAMES: 0 is k, 1 is x, 2 is y, and unknown keys are skipped
        // together with their values.
        while (jsonReader.peek() != JsonReader.Token.END_OBJECT) {
            switch (jsonReader.selectName(NAMES)) {
                case 0:
                    pathValue = parseKeyframes(jsonReader, composition);
                    break;
                case 1:
                    if (jsonReader.peek() != JsonReader.Token.STRING) {
                        xValue = AnimatableValueParser.parseFloat(jsonReader, composition);
                        break;
                    }
                    jsonReader.skipValue();
                    hasExpression = true;
                    break;
                case 2:
                    if (jsonReader.peek() != JsonReader.Token.STRING) {
                        yValue = AnimatableValueParser.parseFloat(jsonReader, composition);
                        break;
                    }
                    jsonReader.skipValue();
                    hasExpression = true;
                    break;
                default:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        if (hasExpression) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        // When k was absent, x or y may still be null if that key was missing or held an
        // expression.
        return pathValue != null ? pathValue : new AnimatableSplitDimensionPathValue(xValue, yValue);
    }
}
