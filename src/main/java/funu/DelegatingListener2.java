/*
 * Forwards both event overloads unchanged to the sink returned by getDelegate, which is looked up
 * again on every event.
 */
package funu;

public abstract class DelegatingListener2 extends FlutterResultBase {
  @Override
  public void onEvent(Object arguments) {
    getDelegate().onEvent(arguments);
  }

  @Override
  public void onEvent(String channelName, String methodName, Object arguments) {
    getDelegate().onEvent(channelName, methodName, arguments);
  }

  protected abstract EventSink getDelegate();
}
