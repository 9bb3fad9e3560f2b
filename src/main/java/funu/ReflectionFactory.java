/*
 * Singleton factory that returns the instance InstanceRegistry holds for the class, or else a new
 * instance built with the class's no-argument constructor.
 */
package funu;

public class ReflectionFactory implements ObjectFactory {
    public static final ReflectionFactory INSTANCE = new ReflectionFactory();

    private ReflectionFactory() {
    }

    @Override
    public <T> T create(Class<T> clazz) throws Exception {
        Object cached = InstanceRegistry.find(clazz);
        return cached != null ? (T) cached : clazz.newInstance();
    }

}
