/*
 * Keyframe animation source whose createAnimation builds an IntegerAnimation over the same
 * keyframe list.
 */
package funu;

import java.util.List;

public class IntegerSourceFactory extends KeyframeAnimation<Integer, Integer> {
    public IntegerSourceFactory(List<Keyframe<Integer>> list) {
        super(list);
    }

    @Override
    public Animation<Integer, Integer> createAnimation() {
        return new IntegerAnimation(keyframes);
    }
}
