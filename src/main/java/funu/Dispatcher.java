/*
 * Callback contract for sending a LoadRequest, either plainly or with an integer flags value.
 */
package funu;

public interface Dispatcher extends BaseListener {
    void dispatch(LoadRequest loadRequest);

    void dispatchWithFlags(LoadRequest loadRequest, int i);
}
