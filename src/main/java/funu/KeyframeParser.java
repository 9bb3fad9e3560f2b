/*
 * Parses one animation keyframe from Lottie JSON into an AnimationKeyframe. It either reads a bare
 * value, or walks a keyframe object for its frame, start and end values, easing control points,
 * hold flag and tangents. Easing curves become path interpolators, cached by a hash of their
 * clamped control points in a class-wide map of weak references guarded by the class lock.
 */
package funu;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.collection.SparseArrayCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.lang.ref.WeakReference;

class KeyframeParser {
    private static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    // Interpolators keyed by a hash of their control points, held weakly so unused ones can be collected.
    private static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;
    /**
     * selectName returns each key's index in this list, so cases 0 to 7 below follow this order;
     * an unknown key gives -1 and is skipped.
     */
    static JsonReader.Options NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");

    /**
     * Creates the map lazily; it takes no lock of its own and is called only from
     * getCachedInterpolator, inside the class lock.
     */
    private static SparseArrayCompat<WeakReference<Interpolator>> getInterpolatorCache() {
        if (interpolatorCache == null) {
            interpolatorCache = new SparseArrayCompat<>();
        }
        return interpolatorCache;
    }

    private static WeakReference<Interpolator> getCachedInterpolator(int hashCode) {
        synchronized (KeyframeParser.class) {
            return getInterpolatorCache().get(hashCode);
        }
    }

    /**
     * Reads the field directly, so it relies on an earlier lookup having created the map;
     * parseBezierKeyframe always looks up before it stores.
     */
    private static void putCachedInterpolator(int hashCode, WeakReference<Interpolator> interpolator) {
        synchronized (KeyframeParser.class) {
            interpolatorCache.put(hashCode, interpolator);
        }
    }

    /**
     * parseTangents selects the full keyframe-object reader; otherwise the current JSON value
     * itself becomes the keyframe's value.
     */
    static <T> AnimationKeyframe<T> parse(JsonReader reader, com.airbnb.lottie.LottieComposition composition, float scale, JsonParser2<T> valueParser, boolean parseTangents) throws IOException {
        if (parseTangents) {
            return parseBezierKeyframe(composition, reader, scale, valueParser);
        }
        return parseValueKeyframe(reader, scale, valueParser);
    }

    private static <T> AnimationKeyframe<T> parseBezierKeyframe(com.airbnb.lottie.LottieComposition composition, JsonReader reader, float scale, JsonParser2<T> valueParser) throws IOException {
        reader.beginObject();
        T startValue = null;
        T endValue = null;
        PointF cp1 = null;
        PointF cp2 = null;
        float startFrame = 0.0f;
        boolean hold = false;
        PointF me = null;
        PointF entry = null;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, scale);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, scale);
                    break;
                case 3:
                    cp1 = JsonValueReader.readPoint(reader, scale);
                    break;
                case 4:
                    cp2 = JsonValueReader.readPoint(reader, scale);
                    break;
                case 5:
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    me = JsonValueReader.readPoint(reader, scale);
                    break;
                case 7:
                    entry = JsonValueReader.readPoint(reader, scale);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        Interpolator interpolator = null;
        // A hold keyframe also gets the start value as its end value, so interpolating changes
        // nothing.
        if (hold) {
            interpolator = LINEAR_INTERPOLATOR;
            endValue = startValue;
        } else if (cp1 != null && cp2 != null) {
            // Clamping happens in scaled units before the lookup: with scale 2, an x of 3 becomes
            // 2 and a y of 150 becomes 100.
            cp1.x = MathUtils.clamp(cp1.x, -scale, scale);
            cp1.y = MathUtils.clamp(cp1.y, -100.0f, 100.0f);
            cp2.x = MathUtils.clamp(cp2.x, -scale, scale);
            cp2.y = MathUtils.clamp(cp2.y, -100.0f, 100.0f);
            // The key comes from clamped but not yet divided points, so identical control points
            // share one cached interpolator.
            int hash = CanvasLayerUtils.hashFor(cp1.x, cp1.y, cp2.x, cp2.y);
            WeakReference<Interpolator> weakInterpolator = getCachedInterpolator(hash);
            if (weakInterpolator != null) {
                interpolator = weakInterpolator.get();
            }
            // A new interpolator is built when nothing is cached or the cached one has been
            // collected.
            if (weakInterpolator == null || interpolator == null) {
                // Dividing by scale brings the points into unit space: the clamped x of 2 with
                // scale 2 becomes 1.
                cp1.x /= scale;
                cp1.y /= scale;
                cp2.x /= scale;
                cp2.y /= scale;
                try {
                    interpolator = PathInterpolatorCompat.create(cp1.x, cp1.y, cp2.x, cp2.y);
                } catch (IllegalArgumentException e) {
                    // For a path that loops back, cp1.x is capped at 1 and cp2.x raised to at
                    // least 0 for one retry; any other rejected curve falls back to a new linear
                    // interpolator.
                    if (e.getMessage().equals("The Path cannot loop back on itself.")) {
                        interpolator = PathInterpolatorCompat.create(Math.min(cp1.x, 1.0f), cp1.y, Math.max(cp2.x, 0.0f), cp2.y);
                    } else {
                        interpolator = new LinearInterpolator();
                    }
                }
                // A failing cache write is ignored; the interpolator is still used, only not
                // cached.
                try {
                    putCachedInterpolator(hash, new WeakReference<Interpolator>(interpolator));
                } catch (ArrayIndexOutOfBoundsException t) {
                }
            }
        } else {
            interpolator = LINEAR_INTERPOLATOR;
        }
        AnimationKeyframe<T> keyframe = new AnimationKeyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        // The point read under "to" becomes inTangent and the one under "ti" becomes outTangent.
        keyframe.inTangent = me;
        keyframe.outTangent = entry;
        return keyframe;
    }

    /**
     * The current value is parsed as one static value via the single-argument constructor; no
     * frame or easing is read.
     */
    private static <T> AnimationKeyframe<T> parseValueKeyframe(JsonReader reader, float scale, JsonParser2<T> valueParser) throws IOException {
        T value = valueParser.parse(reader, scale);
        return new AnimationKeyframe<>(value);
    }
}
