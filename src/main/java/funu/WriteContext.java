/*
 * Tracks where a streaming JSON writer stands: root, array or object, the index of the last value
 * written at this level, and a field name waiting for its value. Before each token the writer
 * calls writeFieldName or writeValue and uses the returned code to choose what goes before the
 * token. It moves down with the createChild methods and back up with getParent. Each context keeps
 * one child that is reset and reused.
 */
package funu;

import com.fasterxml.jackson.core.JsonStreamContext;

public class WriteContext extends JsonStreamContext {
    protected String currentName;
    /**
     * A single reusable child: opening a new child context resets the old one, so a previous child
     * must not be held once a sibling is opened.
     */
    protected WriteContext child;
    protected final WriteContext parent;

    /**
     * Index -1 means nothing has been written at this level yet.
     */
    protected WriteContext(int i, WriteContext writeContext) {
        this.child = null;
        this._type = i;
        this.parent = writeContext;
        this._index = -1;
    }

    private WriteContext reset(int i) {
        this._type = i;
        this._index = -1;
        this.currentName = null;
        return this;
    }

    public static WriteContext createRootContext() {
        return new WriteContext(0, null);
    }

    public final WriteContext createChildArrayContext() {
        WriteContext writeContext = this.child;
        if (writeContext == null) {
            WriteContext writeContext2 = new WriteContext(1, this);
            this.child = writeContext2;
            return writeContext2;
        }
        return writeContext.reset(1);
    }

    public final WriteContext createChildObjectContext() {
        WriteContext writeContext = this.child;
        if (writeContext == null) {
            WriteContext writeContext2 = new WriteContext(2, this);
            this.child = writeContext2;
            return writeContext2;
        }
        return writeContext.reset(2);
    }

    public final WriteContext getParent() {
        return this.parent;
    }

    // Returns a status code telling which separator, if any, has to precede the value.
    public final int writeValue() {
        int i = this._type;
        // In an object it needs a waiting name (else 5), consumes it and returns 2. In an array it
        // gives 0 for the first element and 1 after that; at the root, 0 for the first value and 3
        // for each later one. Example: [1,2] gives 0, then 1.
        if (i != 2) {
            if (i != 1) {
                this._index++;
                return this._index == 0 ? 0 : 3;
            }
            if (this._index < 0) {
                this._index = 0;
                return 0;
            }
            this._index++;
            return 1;
        }
        String str = this.currentName;
        if (str == null) {
            return 5;
        }
        this.currentName = null;
        this._index++;
        return 2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        appendDescription(sb);
        return sb.toString();
    }

    /**
     * Returns 4 outside an object, or when a name is already waiting for its value; otherwise 0
     * for the first field and 1 once a value has been written. Example {"a":1,"b":2}: "a" gives 0,
     * its value 2, "b" gives 1.
     */
    public final int writeFieldName(String str) {
        if (this._type == 2) {
            if (this.currentName != null) {
                return 4;
            }
            this.currentName = str;
            return this._index >= 0 ? 1 : 0;
        }
        return 4;
    }

    /**
     * Writes {"name"} or {?} for an object, [index] for an array and / for the root; enclosing
     * levels are not included.
     */
    protected final void appendDescription(StringBuilder sb) {
        int i = this._type;
        if (i == 2) {
            sb.append('{');
            if (this.currentName != null) {
                sb.append('\"');
                sb.append(this.currentName);
                sb.append('\"');
            } else {
                sb.append('?');
            }
            sb.append('}');
        } else if (i == 1) {
            sb.append('[');
            sb.append(getCurrentIndex());
            sb.append(']');
        } else {
            sb.append("/");
        }
    }
}
