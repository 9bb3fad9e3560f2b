/*
 * An Animation whose input and output share type T, built from keyframes.
 */
package funu;

import java.util.List;

abstract class BaseListTransform<T> extends Animation<T, T> {

    BaseListTransform(List<? extends Keyframe<T>> list) {
        super(list);
    }
}
