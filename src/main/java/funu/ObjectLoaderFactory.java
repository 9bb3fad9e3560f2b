/*
 * Wraps any object in a ProviderRegistry.ValueWrapper; asking for its data class always throws
 * UnsupportedOperationException.
 */
package funu;

class ObjectLoaderFactory implements DataWrapper.Factory<Object> {
    @Override
    public DataWrapper<Object> build(Object obj) {
        return new ProviderRegistry.ValueWrapper(obj);
    }

    @Override
    public Class<Object> getDataClass() {
        throw new UnsupportedOperationException("Not implemented");
    }
}
