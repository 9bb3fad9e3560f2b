/*
 * Base for actions that run against an attached BaseConfig route. attach copies the handler's
 * type, subType and options onto the route. execute then runs the prepare hook and picks the
 * simple or config-driven path by subType, and it returns false until a route is attached.
 */
package funu;

import android.content.Context;

import org.json.JSONObject;

public abstract class ActionHandler {
    protected int subType;
    protected BaseConfig target;
    protected int type;
    protected JSONObject options;

    /**
     * Leaves subType at -1, so execute always takes the simple path.
     */
    public ActionHandler(int type)
    {
        this.type = -1;
        this.subType = -1;
        this.type = type;
    }

    public ActionHandler(int subType, JSONObject options)
    {
        this.type = -1;
        this.subType = -1;
        this.subType = subType;
        this.options = options;
    }

    public final boolean execute(Context context)
    {
        if (this.target == null) {
            return false;
        }
        prepare();
        if (this.subType == -1) {
            return executeSimple(context);
        } else {
            return executeWithConfig(context);
        }
    }

    protected abstract boolean executeSimple(Context context);

    protected abstract boolean executeWithConfig(Context context);

    protected void prepare()
    {
    }

    public void attach(BaseConfig route)
    {
        this.target = route;
        this.target.setType(this.type);
        this.target.setSubType(this.subType);
        this.target.setOptions(this.options);
    }
}
