/*
 * Runnable that calls refresh() on the RefreshManager it was built with, holding a listener beside
 * it.
 */
package funu;

class RefreshTask
	implements Runnable
{

	final RefreshManager.Listener listener;
	final RefreshManager owner;

	RefreshTask(RefreshManager.Listener reqlistener, RefreshManager ue)
	{
		listener = reqlistener;
		owner = ue;
	}

	@Override
	public void run()
	{
		owner.refresh();
	}
}
