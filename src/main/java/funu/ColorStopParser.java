/*
 * Parses a Lottie gradient from a flat list of numbers. The first colorCount groups of four give
 * each stop's position and RGB in 0..1. Any values after them are read as position/opacity pairs
 * that replace each color's alpha. parse collects the numbers, builds the GradientColor with
 * opaque colors, then passes it and the raw list to applyOpacityStops, which calls
 * interpolateOpacity for each color.
 */
package funu;

import android.graphics.Color;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ColorStopParser implements JsonParser2<GradientColor> {
    /**
     * Number of color stops; -1 means infer it on the first parse, after which the inferred count
     * stays in this field.
     */
    private int colorCount;

    public ColorStopParser(int i) {
        this.colorCount = i;
    }

    @Override
    public GradientColor parse(JsonReader jsonReader, float f) throws IOException {
        boolean z;
        ArrayList<Float> arrayList = new ArrayList<>();
        // The values may come wrapped in their own array or as the rest of the current one; only a
        // wrapper opened here is closed here.
        if (jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            jsonReader.beginArray();
        }
        while (jsonReader.hasNext()) {
            arrayList.add(Float.valueOf((float) jsonReader.nextDouble()));
        }
        if (z) {
            jsonReader.endArray();
        }
        // Integer division: 10 values give 2 stops and leave 2 values for one opacity pair.
        if (this.colorCount == -1) {
            this.colorCount = arrayList.size() / 4;
        }
        float[] fArr = new float[this.colorCount];
        int[] iArr = new int[this.colorCount];
        int i = 0;
        int i2 = 0;
        // Each color stop is four values: position, red, green, blue.
        for (int i3 = 0; i3 < this.colorCount * 4; i3++) {
            int i4 = i3 / 4;
            double floatValue = (double) arrayList.get(i3).floatValue();
            int i5 = i3 % 4;
            if (i5 != 0) {
                if (i5 != 1) {
                    if (i5 != 2) {
                        if (i5 == 3) {
                            Double.isNaN(floatValue);
                            // Red and green wait in i and i2 until blue arrives, so each color is
                            // packed at its fourth value; channels scale by truncation, so 0.5
                            // becomes 127.
                            iArr[i4] = Color.argb(255, i, i2, (int) (floatValue * 255.0d));
                        }
                    } else {
                        Double.isNaN(floatValue);
                        i2 = (int) (floatValue * 255.0d);
                    }
                } else {
                    Double.isNaN(floatValue);
                    i = (int) (floatValue * 255.0d);
                }
            } else {
                fArr[i4] = (float) floatValue;
            }
        }
        GradientColor cVar = new GradientColor(fArr, iArr);
        applyOpacityStops(cVar, arrayList);
        return cVar;
    }

    private void applyOpacityStops(GradientColor cVar, List<Float> list) {
        double[] dArr;
        double[] dArr2;
        int i;
        int i2 = this.colorCount * 4;
        if (list.size() <= i2) {
            return;
        }
        // Leftover values count as pairs, e.g. 2 stops and 12 values leave 4, giving 2 opacity
        // stops.
        int size = (list.size() - i2) / 2;
        double[] dArr3 = new double[size];
        double[] dArr4 = new double[size];
        int i3 = 0;
        int i4 = i2;
        int i5 = 0;
        while (i4 < list.size()) {
            // Parity uses the absolute index, which lines up with pairs because the color block
            // length is a multiple of four; the pair index advances only after an opacity is
            // stored.
            if (i4 % 2 == 0) {
                dArr3[i5] = (double) list.get(i4).floatValue();
                dArr = dArr4;
                i = i5;
            } else {
                dArr = dArr4;
                dArr[i5] = (double) list.get(i4).floatValue();
                i = i5 + 1;
            }
            i4++;
            dArr4 = dArr;
            i5 = i;
        }
        while (i3 < cVar.getSize()) {
            int i6 = cVar.getColors()[i3];
            double d = (double) cVar.getPositions()[i3];
            dArr2 = dArr4;
            int interpolateOpacity = interpolateOpacity(d, dArr3, dArr4);
            cVar.getColors()[i3] = Color.argb(interpolateOpacity, Color.red(i6), Color.green(i6), Color.blue(i6));
            i3++;
            dArr4 = dArr2;
        }
    }

    /**
     * Finds the first opacity stop at or past numValue and lerps from the stop before it by the
     * clamped fraction; beyond the last stop the last opacity is used. E.g. stops at 0 and 1 with
     * opacities 1 and 0.5 and numValue 0.5 give 0.75, returned as 191.
     */
    private int interpolateOpacity(double numValue, double[] increments, double[] transitions) {
        double desiredValue;
        int i = 1;
        while (true) {
            if (i < increments.length) {
                int i2 = i - 1;
                double d = increments[i2];
                double d2 = increments[i];
                if (increments[i] >= numValue) {
                    desiredValue = MathUtils.lerp(transitions[i2], transitions[i], MathUtils.clamp((numValue - d) / (d2 - d), 0.0d, 1.0d));
                    break;
                }
                i++;
            } else {
                desiredValue = transitions[transitions.length - 1];
                break;
            }
        }
        return (int) (desiredValue * 255.0d);
    }
}
