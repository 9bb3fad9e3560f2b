/*
 * Base listener type; its nested sub-interface receives a list of notify parameters.
 */
package funu;

import java.util.List;

public interface ListListener {

    public static interface ListResultListener extends ListListener {
        void onResult(List<NotifyParams> params);
    }
}
