/*
 * Supplies no parameters: each call returns Java's shared immutable empty map.
 */
package funu;

import java.util.Collections;
import java.util.Map;

class EmptyValuesProvider implements ParamProvider {

    @Override
    public Map<String, String> getParams() {
        return Collections.emptyMap();
    }
}
