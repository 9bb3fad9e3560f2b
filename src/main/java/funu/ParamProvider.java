/*
 * Interface for supplying string key-value parameters, with two shared instances.
 */
package funu;

import java.util.Map;

public interface ParamProvider {
    Map<String, String> getParams();
    @Deprecated
    ParamProvider DEFAULT = new EmptyValuesProvider();
    ParamProvider SHARED = new ParamProviderFactory.Builder().build();
}
