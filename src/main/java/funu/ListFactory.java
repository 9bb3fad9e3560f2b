/*
 * Pool factory that returns a new empty ArrayList on every call.
 */
package funu;

import java.util.ArrayList;
import java.util.List;

class ListFactory implements FactoryPools.Factory {
    @Override
    public List create() {
        return new ArrayList<>();
    }
}
