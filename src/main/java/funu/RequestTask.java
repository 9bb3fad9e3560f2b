/*
 * Runs one ApiRequest as an async load. loadData delegates the call to the callback's
 * performRequest, and the loaded value or the thrown error then goes to onResult, with the other
 * argument null.
 */
package funu;

import com.talnero.net.rmframework.client.MobileClientException;

public class RequestTask
		extends AsyncLoadTask<Object>
{

	public interface RequestCallback
			extends FragmentHost
	{

		public abstract Object performRequest (ApiRequest request)
				throws MobileClientException;

		public abstract void onResult (ApiRequest request, Object response, Throwable error);
	}

	private ApiRequest request;
	/**
	 * Starts true and is set to false once a result or an error has been delivered.
	 */
	private boolean done;

	public RequestTask (ApiRequest request, RequestCallback callback)
	{
		super(callback);
		this.request = request;
		this.done = true;
	}

	@Override
	protected Object loadData () throws Exception
	{
		return getCallback().performRequest(request);
	}

	protected RequestCallback getCallback ()
	{
		return (RequestCallback) getFragmentHost();
	}

	@Override
	public void release ()
	{
		super.release();
	}

	public boolean isDone ()
	{
		return done;
	}

	@Override
	protected void onDataLoaded (Object data)
	{
		done = false;
		// If getCallback returns null, the result is dropped without notice.
		if (getCallback() != null)
		{
			getCallback().onResult(request, data, null);
		}
	}

	@Override
	protected void onDataError (Throwable error)
	{
		done = false;
		if (getCallback() != null)
		{
			getCallback().onResult(request, null, error);
		}
	}
}
