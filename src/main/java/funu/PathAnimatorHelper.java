/*
 * Builds an animator that moves an object along a Path: the path is sampled into 201 points whose
 * x and y values drive two named float properties.
 */
package funu;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PathMeasure;

class PathAnimatorHelper {
    public static ObjectAnimator createPathAnimator(Object obj, String str, String str2, Path path) {
        // 201 entries hold samples 0 to 200, so both ends of the path are included.
        float[] fArr = new float[201];
        float[] fArr2 = new float[201];
        samplePath(path, fArr, fArr2);
        return ObjectAnimator.ofPropertyValuesHolder(obj, PropertyValuesHolder.ofFloat(str, fArr), PropertyValuesHolder.ofFloat(str2, fArr2));
    }

    private static void samplePath(Path path, float[] fArr, float[] fArr2) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();
        float[] fArr3 = new float[2];
        for (int i = 0; i <= 200; i++) {
            // Sample i sits at i/200 of the path length: a path 400 long is sampled every 2 units,
            // from 0 at i = 0 to 400 at i = 200.
            pathMeasure.getPosTan((((float) i) * length) / 200.0f, fArr3, null);
            fArr[i] = fArr3[0];
            fArr2[i] = fArr3[1];
        }
    }
}
