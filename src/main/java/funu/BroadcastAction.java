package funu;

import android.text.TextUtils;

/**
 * A wake-up or broadcast that handlers register for: a name, and for receiver broadcasts the
 * name of the broadcast. Two actions of the same names are equal.
 */
public class BroadcastAction {
    private final String name;
    private final String subName;

    /** An action without a sub-name has "" as its sub-name. */
    public BroadcastAction(String name) {
        this(name, "");
    }

    public BroadcastAction(String name, String subName) {
        this.name = name;
        this.subName = subName;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BroadcastAction)) {
            return false;
        }
        BroadcastAction action = (BroadcastAction) other;
        return TextUtils.equals(name, action.name) && TextUtils.equals(subName, action.subName);
    }

    @Override
    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + (subName == null ? 0 : subName.hashCode());
    }

    @Override
    public String toString() {
        return TextUtils.isEmpty(subName) ? name : name + "/" + subName;
    }
}
