/*
 * Contract for registering instance-state hosts and for starting or stopping the listener.
 */
package funu;

public interface ViewStateListener {

	public void addListener(InstanceStateHost listener);
	
	public void removeListener(InstanceStateHost listener);

	public void start();

	public void stop();

}
