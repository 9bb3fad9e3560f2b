/*
 * Resolved component, looked up through the Singleton key, that lifts a downstream Observer2 into
 * the observer placed upstream of it.
 */
package funu;

public interface Operator extends Resolver.Resolved {
    Singleton instance = Singleton.INSTANCE;

    <T> Observer2<T> lift(Observer2<? super T> downstream);

    public static final class Singleton implements Resolver.ResolveKey<Operator> {
        static final Singleton INSTANCE = new Singleton();

        private Singleton() {
        }
    }
}
