/*
 * Holds an ordered list of ValuesHolder keyframes with direct references to the first and last, an
 * optional Evaluator, and the last keyframe's Interpolator. The static factory spreads float
 * values evenly over fractions 0 to 1 and builds a KeyframeInterpolator from them.
 */
package funu;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

class PropertyKeyframes {
    int count;
    ArrayList<ValuesHolder> keyframes;
    Evaluator evaluator;
    Interpolator interpolator;
    ValuesHolder first;
    ValuesHolder last;
    
    public PropertyKeyframes clone()
    {
        throw null;
    }
    
    public static PropertyKeyframes createKeyframes(float ... keys)
    {
        // At least one value is needed, because an empty call still reaches keys[0] and throws.
        int count = keys.length;
        // At least two slots are allocated so a single value can get an implicit start frame.
        ValuesHolder.FloatValuesHolder[] temp = new ValuesHolder.FloatValuesHolder[Math.max(count, 2)];
        if (count == 1)
        {
            // A single value v gives a start frame at fraction 0 with no value and an end frame at
            // (1, v).
            temp[0] = (ValuesHolder.FloatValuesHolder) ValuesHolder.ofFloat(0f);
            temp[1] = (ValuesHolder.FloatValuesHolder) ValuesHolder.ofFloat(1f, keys[0]);
        }
        else
        {
            temp[0] = (ValuesHolder.FloatValuesHolder) ValuesHolder.ofFloat(0f, keys[0]);
            for (int i=1; i<count; i++)
            {
                // Fractions are i/(count-1), so values 10, 20 and 30 land at 0, 0.5 and 1.
                temp[i] = (ValuesHolder.FloatValuesHolder) ValuesHolder.ofFloat((float)i/(count-1), keys[i]);
            }
        }
        return new KeyframeInterpolator(temp);
    }
    
    public PropertyKeyframes(ValuesHolder ... keys)
    {
        // keys must not be empty, otherwise get(0) throws.
        this.count = keys.length;
        this.keyframes = new ArrayList<ValuesHolder>();
        this.keyframes.addAll(Arrays.asList(keys));
        this.first = keyframes.get(0);
        this.last = keyframes.get(count-1);
        
        // The interpolator is taken from the last keyframe only.
        this.interpolator = this.last.getInterpolator();
    }
    
    @Override
    public String toString()
    {
        String result = " ";
        for (int i=0; i<this.count; i++)
        {
            // Produces a leading space, then each value followed by two spaces.
            result += this.keyframes.get(i).getValue() + "  ";
        }
        return result;
    }
    
    public void setEvaluator(Evaluator evaluator)
    {
        this.evaluator = evaluator;
    }
    
    public Object getValue(float fraction)
    {
        throw null;
    }
}
