/*
 * Download task resolver holding a name; resolvePath always returns an empty string and resolve
 * returns null, whatever the arguments or the stored name.
 */
package funu;

import com.talnero.download.task.TaskResolver;

public class TaskNameResolver implements TaskResolver {
    private String name;

    public TaskNameResolver(String name) {
        this.name = name;
    }

    @Override
    public String resolvePath(String child, String parent) {
        return buildName(child, parent);
    }

    private String buildName(String child, String parent){
        return "";
    }

    @Override
    public TaskResolver.Result resolve(String child, String parent) {
        return null;
    }
}
