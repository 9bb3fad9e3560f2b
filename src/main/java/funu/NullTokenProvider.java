/*
 * Process-name provider that always returns null instead of a name.
 */
package funu;

import com.talnero.medusa.core.ProcessNameProvider;

final class NullTokenProvider implements ProcessNameProvider {
    @Override
    public String getProcessName() {
        return null;
    }
}
