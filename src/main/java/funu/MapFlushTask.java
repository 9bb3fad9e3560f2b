/*
 * Runnable that passes the HashMap it holds to MapStore.flush when run.
 */
package funu;

import java.util.HashMap;

final class MapFlushTask
	implements Runnable
{

	final HashMap entries;

	MapFlushTask(HashMap map)
	{
		entries = map;
	}

	@Override
	public void run()
	{
		MapStore.flush(entries);
	}
}
