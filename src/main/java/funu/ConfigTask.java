/*
 * Base for tasks that carry a tag set, a JSON config and a timeout alongside the owner passed to
 * BaseTask.
 */
package funu;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class ConfigTask extends BaseTask {

    protected final HashSet<String> tags;
    protected final JSONObject config;
    protected final long timeoutMillis;

    public ConfigTask(Owner owner, HashSet<String> tags, JSONObject config, long timeout) {
        super(owner);
        // The tags are copied into a new set, so later changes to the caller's set do not show
        // here; the config object is kept as given.
        this.tags = new HashSet<>(tags);
        this.config = config;
        this.timeoutMillis = timeout;
    }
}
