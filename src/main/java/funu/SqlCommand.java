/*
 * Holds an SQL string with positional arguments and prepares them for database calls.
 * getConvertedArgs turns each List argument into a byte[], and getArgumentStrings renders every
 * argument as text. inlineIntegerArgs builds a new command with Integer and Long values written
 * into the SQL. argToString gives byte arrays and maps readable text and is shared by logging and
 * toString. equals compares the SQL and the arguments, with byte arrays compared by content.
 */
package funu;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class SqlCommand {
    private final String sql;
    private final List<Object> arguments;

    public SqlCommand(String sql, List<Object> arguments) {
        this.sql = sql;
        // A null list becomes an empty list, so later code can call size and get without a null
        // check. A given list is kept as is, not copied.
        this.arguments = arguments == null ? new ArrayList<>() : arguments;
    }

    private String[] argStrings(List<Object> list) {
        return toStringList(list).toArray(new String[0]);
    }

    private static Object convertArg(Object arg) {
        // null returns before any logging, so verbose mode logs only non-null arguments.
        if (arg == null) {
            return null;
        }
        if (DatabaseLog.verbose) {
            Log.d("Sqflite", "arg " + arg.getClass().getCanonicalName() + " " + argToString(arg));
        }
        // A List is read as bytes, and each element must be an Integer, narrowed to a byte: [1,
        // 255, 256] gives 1, -1, 0. Any other element type throws ClassCastException.
        if (arg instanceof List) {
            List list = (List) arg;
            byte[] bytes = new byte[list.size()];
            for (int i = 0; i < list.size(); i++) {
                bytes[i] = (byte) ((Integer) list.get(i)).intValue();
            }
            arg = bytes;
        }
        if (DatabaseLog.verbose) {
            // This second log shows the type after conversion, e.g. byte[] for an argument that
            // was a List.
            Log.d("Sqflite", "arg " + arg.getClass().getCanonicalName() + " " + argToString(arg));
            return arg;
        }
        return arg;
    }

    public String getSql() {
        return this.sql;
    }

    public Object[] getConvertedArgs() {
        return convertArgs(this.arguments);
    }

    // Writes Integer and Long arguments straight into the SQL; the other arguments stay bound.
    // Numbered placeholders (?1) or a count mismatch leave the command unchanged.
    public SqlCommand inlineIntegerArgs() {
        if (this.arguments.size() == 0) {
            // With no arguments there is nothing to inline, so the same instance is returned.
            return this;
        }
        StringBuilder sb = new StringBuilder();
        List arrayList = new ArrayList();
        int length = this.sql.length();
        int placeholderCount = 0;
        int argIndex = 0;
        for (int index = 0; index < length; index++) {
            char charAt = this.sql.charAt(index);
            if (charAt == '?') {
                int nextIndex = index + 1;
                if (nextIndex < length && Character.isDigit(this.sql.charAt(nextIndex))) {
                    return this;
                }
                placeholderCount++;
                // Checked before get, so reading never runs past the argument list.
                if (argIndex >= this.arguments.size()) {
                    return this;
                }
                List list = this.arguments;
                int nextArgIndex = argIndex + 1;
                Object arg = list.get(argIndex);
                if ((arg instanceof Integer) || (arg instanceof Long)) {
                    sb.append(arg.toString());
                    argIndex = nextArgIndex;
                    // continue skips the append of '?' below, so the number takes the
                    // placeholder's place. "id = ? AND name = ?" with [5, "x"] becomes "id = 5 AND
                    // name = ?" with ["x"].
                    continue;
                }
                // A non-integer argument keeps its '?' and moves, in order, to the new argument
                // list.
                arrayList.add(arg);
                argIndex = nextArgIndex;
            }
            sb.append(charAt);
        }
        // Fewer placeholders than arguments can only be seen after the full scan, so this check
        // returns the unchanged command in that case.
        return placeholderCount != this.arguments.size() ? this : new SqlCommand(sb.toString(), arrayList);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SqlCommand) {
            SqlCommand other = (SqlCommand) obj;
            if (this.sql != null) {
                if (!this.sql.equals(other.sql)) {
                    return false;
                }
            } else if (other.sql != null) {
                return false;
            }
            if (this.arguments.size() != other.arguments.size()) {
                return false;
            }
            for (int i = 0; i < this.arguments.size(); i++) {
                // byte[] is compared by content, because arrays use identity in equals. Any other
                // argument is compared with equals, and null matches only null.
                if ((this.arguments.get(i) instanceof byte[]) && (other.arguments.get(i) instanceof byte[])) {
                    if (!Arrays.equals((byte[]) this.arguments.get(i), (byte[]) other.arguments.get(i))) {
                        return false;
                    }
                } else if (this.arguments.get(i) == null ? other.arguments.get(i) != null : !this.arguments.get(i).equals(other.arguments.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Only the SQL is hashed; equals requires equal SQL, so equal commands always share a
        // hash.
        return this.sql != null ? this.sql.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder().append(this.sql);
        // Arguments follow the SQL after a space as a list, e.g. "SELECT ? [1]"; with none, only
        // the SQL is returned.
        Object argsSuffix = (this.arguments == null || this.arguments.isEmpty()) ? "" : " " + toStringList(this.arguments);
        return append.append(argsSuffix).toString();
    }

    private static String argToString(Object arg) {
        if (arg == null) {
            return null;
        }
        // A byte[] prints as signed integers, e.g. bytes 1 and -1 as "[1, -1]".
        if (arg instanceof byte[]) {
            ArrayList arrayList = new ArrayList();
            for (byte b : (byte[]) arg) {
                arrayList.add(Integer.valueOf(b));
            }
            return arrayList.toString();
        } else if (arg instanceof Map) {
            // Maps are rebuilt by convertMap so keys and leaf values print as strings.
            return convertMap((Map<Object, Object>) ((Map) arg)).toString();
        } else {
            return arg.toString();
        }
    }

    private List<String> toStringList(List<Object> list) {
        List<String> arrayList = new ArrayList();
        if (list != null) {
            for (Object arg : list) {
                arrayList.add(argToString(arg));
            }
        }
        return arrayList;
    }

    private Object[] convertArgs(List<Object> list) {
        List arrayList = new ArrayList();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(convertArg(it.next()));
            }
        }
        return arrayList.toArray(new Object[0]);
    }

    private static Map<String, Object> convertMap(Map<Object, Object> map) {
        Map<String, Object> hashMap = new HashMap();
        for (Entry entry : map.entrySet()) {
            Object value = entry.getValue();
            // Nested maps stay maps, converted recursively, and other values become strings. Keys
            // with the same string form collapse into one entry, and the later one in iteration
            // order wins.
            if (value instanceof Map) {
                value = convertMap((Map) value);
            } else {
                value = argToString(value);
            }
            hashMap.put(argToString(entry.getKey()), value);
        }
        return hashMap;
    }

    public List<Object> getArguments() {
        // Returns the stored list itself, so changing it changes this command.
        return this.arguments;
    }

    public String[] getArgumentStrings() {
        // Text forms in argument order; a null argument stays null in the array.
        return argStrings(this.arguments);
    }
}
