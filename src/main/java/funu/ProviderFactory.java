/*
 * A single method that creates a FileLocator from a Context.
 */
package funu;

import android.content.Context;

public interface ProviderFactory {

	public FileLocator create(Context context);
}
