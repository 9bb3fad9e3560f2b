/*
 * Holds a float start value, an optional float end value and an interpolator, with a flag that
 * tells whether the end value is set. ofFloat with two values builds a holder with both set. With
 * one value, the end stays unset until setValue receives a Float. A clone copies the values, the
 * flag and the interpolator reference.
 */
package funu;

import android.view.animation.Interpolator;

public abstract class ValuesHolder implements Cloneable {
    boolean valueSet = false;
    private Interpolator interpolator = null;
    Class valueType;
    float value;

    public static ValuesHolder ofFloat(float value, float floatValue) {
        return new FloatValuesHolder(value, floatValue);
    }

    @Override
    public abstract ValuesHolder clone();

    public abstract Object getValueObject();

    public abstract void setValue(Object obj);

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public boolean isValueSet() {
        return valueSet;
    }

    public float getValue() {
        return value;
    }

    public void setInterpolator(Interpolator timeInterpolator) {
        interpolator = timeInterpolator;
    }

    public static ValuesHolder ofFloat(float value) {
        return new FloatValuesHolder(value);
    }

    static class FloatValuesHolder extends ValuesHolder {
        float floatValue;

        FloatValuesHolder(float value, float floatValue) {
            this.value = value;
            this.floatValue = floatValue;
            this.valueType = float.class;
            this.valueSet = true;
        }

        FloatValuesHolder(float value) {
            this.value = value;
            this.valueType = float.class;
        }

        @Override
        public void setValue(Object obj) {
            // Only an exact Float is taken: null, or a Double such as 1.0, leaves both the value
            // and the flag unchanged.
            if (obj != null && obj.getClass() == Float.class) {
                floatValue = (Float) obj;
                valueSet = true;
            }
        }

        @Override
        public Object getValueObject() {
            return floatValue;
        }

        public float getFloatValue() {
            return floatValue;
        }

        @Override
        public FloatValuesHolder clone() {
            // This constructor sets valueSet to true, so the copy takes valueSet from the source
            // afterwards.
            FloatValuesHolder floatValuesHolder = new FloatValuesHolder(getValue(), floatValue);
            floatValuesHolder.valueSet = valueSet;
            // The interpolator is shared by reference, so both holders use the same object.
            floatValuesHolder.setInterpolator(getInterpolator());
            return floatValuesHolder;
        }
    }
}
