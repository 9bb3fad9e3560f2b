/*
 * Pool resetter whose reset leaves each returned object unchanged.
 */
package funu;

class EmptyCallback implements FactoryPools.Resetter<Object> {
    @Override
    public void reset(Object object) {
        // Do nothing.
    }
}
