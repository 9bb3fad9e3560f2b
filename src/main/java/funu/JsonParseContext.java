/*
 * Tracks nesting while a JSON stream is parsed. Each context records its type, its current field
 * name or element index, and the line and column where it began, and it links to its parent. A
 * context caches at most one child, which createObjectChild and createArrayChild reset and reuse,
 * so repeated descent allocates one object per depth level. toString renders the current path
 * step; for example, an object at key "id" gives {"id"}.
 */
package funu;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonStreamContext;

/**
 * parser 上下文，主要是存储当前解析的json path, 以及行列信息，方便在出错的时候可以快速定位问题
 */
public final class JsonParseContext extends JsonStreamContext {
    /** 当前的json type:OBJECT/ARRAY, 父亲 context，如果是 object 的时候，currentName 为当前的key名称, line,column,index 为列的信息 */
    protected String _currentName;

    // // // Location info (minus source reference) for start marker

    protected int _lineNr;
    protected int _columnNr;

    /**
     * Because this child is reused, a context obtained earlier at this depth is overwritten by the
     * next create call.
     */
    protected JsonParseContext _child = null;

    protected final JsonParseContext _parent;

    /*
     * /********************************************************************** /*
     * Life-cycle, construction if needed
     * /**********************************************************************
     */

    public JsonParseContext(JsonParseContext parent, int type, int lineNr, int colNr) {
        _parent = parent;
        _type = type;
        _lineNr = lineNr;
        _columnNr = colNr;
        // Starts at -1 so the first moveNext sets it to 0.
        _index = -1;
    }

    public static JsonParseContext createRoot() {
        return new JsonParseContext(null, TYPE_ROOT, 1, 0);
    }

    protected void reset(int type, int lineNr, int colNr) {
        _type = type;
        _index = -1;
        _lineNr = lineNr;
        _columnNr = colNr;
        // Clears the name so a reused object context does not report the previous key before
        // setCurrentName runs.
        _currentName = null;
    }

    public JsonParseContext createObjectChild(int lineNr, int colNr) {
        JsonParseContext child = _child;
        if (child == null) {
            _child = child = new JsonParseContext(this, TYPE_OBJECT, lineNr, colNr);
            return child;
        }
        child.reset(TYPE_OBJECT, lineNr, colNr);
        return child;
    }

    public boolean moveNext() {
        int i = ++_index;
        // Trace: the first call raises _index to 0 and returns false; the second raises it to 1
        // and returns true for arrays and objects. The root always returns false.
        return (_type != TYPE_ROOT) && i > 0;
    }

    /*
     * /********************************************************************** /* State
     * accessors
     * /**********************************************************************
     */

    public String getCurrentName() {
        return _currentName;
    }

    /*
     * /********************************************************************** /* Extended API
     * /**********************************************************************
     */

    public JsonParseContext getParent() {
        return _parent;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(64);
        switch (_type) {
            case TYPE_ROOT:
                sb.append("/");
                break;
            case TYPE_ARRAY:
                sb.append('[');
                // getCurrentIndex gives 0 before the first moveNext; the third element prints as
                // [2].
                sb.append(getCurrentIndex());
                sb.append(']');
                break;
            case TYPE_OBJECT: {
                sb.append('{');
                if (_currentName != null) {
                    sb.append('"');
                    com.fasterxml.jackson.core.io.b.a(sb, _currentName);
                    sb.append('"');
                } else {
                    sb.append('?');
                }
                sb.append('}');
                break;
            }
        }
        return sb.toString();
    }

    public JsonParseContext createArrayChild(int lineNr, int colNr) {
        JsonParseContext child = _child;
        if (child == null) {
            _child = child = new JsonParseContext(this, TYPE_ARRAY, lineNr, colNr);
            return child;
        }
        child.reset(TYPE_ARRAY, lineNr, colNr);
        return child;
    }

    public JsonLocation getLocation(Object srcRef) {
        // The -1 passes the total character offset as unknown; only the line and column are kept.
        return new JsonLocation(srcRef, -1L, _lineNr, _columnNr);
    }

    public void setCurrentName(String name) {
        _currentName = name;
    }
}
