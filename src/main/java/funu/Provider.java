package funu;

/** A route table: registers its routes into the router it is given. */
public interface Provider<T> {

    void init(T router);
}
