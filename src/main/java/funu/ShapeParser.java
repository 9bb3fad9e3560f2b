package funu;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * 数据解析
 */
public class ShapeParser {
    /**
     * The index of each name is its case in parseShape: a=0, p=1, s=2, rz=3, r=4, o=5, so=6, eo=7,
     * sk=8, sa=9.
     */
    private static JsonReader.Options propertyNames = JsonReader.Options.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
    private static JsonReader.Options keyframeNames = JsonReader.Options.of("k");

    public static ShapeContentData parseShape(JsonReader data, com.airbnb.lottie.LottieComposition composition) throws IOException {
        // The transform may be its own object or sit inline in the enclosing one; only the object
        // form is opened and closed here.
        boolean isObject = data.peek() == JsonReader.Token.BEGIN_OBJECT;
        if (isObject) {
            data.beginObject();
        }

        KeyframeList anchorPoint = null;
        KeyedDataSource<PointF, PointF> position = null;
        KeyframeAnimator scale = null;
        AnimatableFloatValue rotation = null;
        IntegerListAdapter opacity = null;
        AnimatableFloatValue endOpacity = null;
        AnimatableFloatValue startOpacity = null;
        AnimatableFloatValue skew = null;
        AnimatableFloatValue skewAngle = null;

        while (data.hasNext()) {
            switch (data.selectName(propertyNames)) {
                case 0:
                    // The "a" value is an object whose "k" key holds the keyframes; every other
                    // key in it is passed over.
                    data.beginObject();

                    while (data.hasNext()) {
                        switch (data.selectName(keyframeNames)) {
                            case 0:
                                anchorPoint = KeyframeParser3.parseKeyframes(data, composition);
                                break;
                            default:
                                data.skipName();
                                data.skipValue();
                        }
                    }
                    data.endObject();
                    break;
                case 1:
                    position = KeyframeParser3.parsePosition(data, composition);
                    break;
                case 2:
                    scale = FloatParser.parseKeyframeAnimator(data, composition);
                    break;
                case 3:
                    composition.addWarning("Lottie doesn't support 3D layers.");
                    // fall through: "rz" is read as the rotation
                case 4:
                    rotation = FloatParser.parseAnimatableFloat(data, composition, false);
                    //判断旋转是否为空
                    if (rotation.getKeyframes().isEmpty()) {
                        rotation.getKeyframes().add(new Keyframe(composition, 0.0F, 0.0F, null, 0.0F, composition.getEndFrame()));
                    } else if (rotation.getKeyframes().get(0).startValue == null) {
                        //if the keyframe has no values, then use 0.0f
                        rotation.getKeyframes().set(0, new Keyframe<>(composition, 0.0F, 0.0F, null, 0.0F, composition.getEndFrame()));
                    }
                    break;
                case 5:
                    opacity = FloatParser.parseIntegerList(data, composition);
                    break;
                case 6:
                    startOpacity = FloatParser.parseAnimatableFloat(data, composition, false);
                    break;
                case 7:
                    endOpacity = FloatParser.parseAnimatableFloat(data, composition, false);
                    break;
                case 8:
                    skew = FloatParser.parseAnimatableFloat(data, composition, false);
                    break;
                case 9:
                    skewAngle = FloatParser.parseAnimatableFloat(data, composition, false);
                    break;
                default:
                    data.skipName();
                    data.skipValue();
            }
        }

        if (isObject) {
            data.endObject();
        }

        // Anchor, scale, rotation, skew and skew angle that are absent or static at their neutral
        // value (zero, or 1,1 scale) become null. Opacity values are kept even when zero.
        if (isZeroPoint(anchorPoint)) {
            anchorPoint = null;
        }

        if (isZeroPointPair(position)) {
            position = null;
        }

        if (isUnitScale(scale)) {
            scale = null;
        }

        if (isZeroValue(rotation)) {
            rotation = null;
        }

        if (isZeroOpacityEnd(skew)) {
            skew = null;
        }

        if (isZeroOpacity(skewAngle)) {
            skewAngle = null;
        }

        return new ShapeContentData(anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
    }

    private static boolean isZeroOpacity(AnimatableFloatValue value) {
        return value == null || value.isStatic() && value.getKeyframes().get(0).startValue == 0.0F;
    }

    private static boolean isZeroOpacityEnd(AnimatableFloatValue value) {
        return value == null || value.isStatic() && value.getKeyframes().get(0).startValue == 0.0F;
    }

    private static boolean isZeroPoint(KeyframeList animatablePoint) {
        return animatablePoint == null || animatablePoint.isStatic() && ((PointF) ((Keyframe) animatablePoint.getKeyframes().get(0)).startValue).equals(0.0F, 0.0F);
    }

    private static boolean isZeroPointPair(KeyedDataSource<PointF, PointF> pointFDataSource) {
        return pointFDataSource == null || !(pointFDataSource instanceof StaticPointValue) && pointFDataSource.hasMore() && ((PointF) ((Keyframe) pointFDataSource.getEntries().get(0)).startValue).equals(0.0F, 0.0F);
    }

    private static boolean isZeroValue(AnimatableFloatValue value) {
        return value == null || value.isStatic() && value.getKeyframes().get(0).startValue == 0.0F;
    }

    private static boolean isUnitScale(KeyframeAnimator scale) {
        return scale == null || scale.isStatic() && ((Size) ((Keyframe) scale.getKeyframes().get(0)).startValue).matches(1.0F, 1.0F);
    }
}
