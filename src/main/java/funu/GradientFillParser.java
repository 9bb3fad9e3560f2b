/*
 * Reads one Lottie gradient-fill shape from JSON into a GradientFill. The parse method matches
 * each key against a fixed option table and sets a local or delegates animated values to
 * FloatParser; unknown keys are skipped. The nested "g" object supplies a point count that is only
 * used if it comes before its "k" keyframes.
 */
package funu;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

class GradientFillParser {
    /**
     * Key order fixes the indices selectName returns: nm 0 name, g 1 gradient colours, o 2 integer
     * list used as opacity, t 3 type, s 4 start point, e 5 end point, r 6 fill rule, hd 7 hidden.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "g", "o", "t", "s", "e", "r", "hd");
    private static final JsonReader.Options VALUES = JsonReader.Options.of("p", "k");

    GradientFillParser() {
    }

    static GradientFill parse(JsonReader jsonReader, LottieComposition composition) throws IOException {
        Path.FillType fillType = Path.FillType.WINDING;
        String name = null;
        IntegerListAdapter integerListAdapter = null;
        GradientType shape = null;
        PathKeyframeAnimation pathKeyframeAnimation = null;
        InstallTask installTask = null;
        InstallTask installTask2 = null;
        boolean hidden = false;
        // The caller must already have entered the shape's object; this loop stops at the object's
        // end without consuming it.
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(NAMES)) {
                default: {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                }
                case 7: {
                    hidden = jsonReader.nextBoolean();
                    break;
                }
                case 6: {
                    // An r of 1 selects WINDING and any other value selects EVEN_ODD; when r is
                    // absent the initial WINDING stays.
                    Path.FillType fillType2 = jsonReader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    fillType = fillType2;
                    break;
                }
                case 5: {
                    installTask2 = FloatParser.parsePoint(jsonReader, composition);
                    break;
                }
                case 4: {
                    installTask = FloatParser.parsePoint(jsonReader, composition);
                    break;
                }
                case 3: {
                    // A t of 1 gives LINEAR and anything else gives RADIAL; with no t key the type
                    // stays null.
                    shape = jsonReader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                }
                case 2: {
                    integerListAdapter = FloatParser.parseIntegerList(jsonReader, composition);
                    break;
                }
                case 1: {
                    // -1 marks the count as unread, so if "k" precedes "p", parseGradient receives
                    // -1.
                    int pointCount = -1;
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        switch (jsonReader.selectName(VALUES)) {
                            default: {
                                jsonReader.skipName();
                                jsonReader.skipValue();
                                break;
                            }
                            case 1: {
                                pathKeyframeAnimation = FloatParser.parseGradient(jsonReader, composition, pointCount);
                                break;
                            }
                            case 0: {
                                pointCount = jsonReader.nextInt();
                            }
                        }
                    }
                    jsonReader.endObject();
                    break;
                }
                case 0: {
                    name = jsonReader.nextString();
                }
            }
        }
        IntegerListAdapter integerListAdapter2 = integerListAdapter;
        // Without an o key, opacity becomes a single keyframe of 100, which is fully opaque.
        if (integerListAdapter == null) {
            integerListAdapter2 = new IntegerListAdapter(Collections.singletonList(new Keyframe<Integer>(100)));
        }
        // The two null arguments are values this parser never reads from the JSON.
        return new GradientFill(name, shape, fillType, pathKeyframeAnimation, integerListAdapter2, installTask, installTask2, null, null, hidden);
    }
}
