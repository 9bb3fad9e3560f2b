/*
 * A typed-key lookup whose results are themselves Resolvers.
 */
package funu;

public interface Resolver {
    interface ResolveKey<E extends Resolved> {
    }

    interface Resolved extends Resolver {
    }

    <E extends Resolved> E resolve(ResolveKey<E> resolveKey);

}
