/*
 * Callback interface for reporting keyed events; collect forwards straight to log, so implementers
 * only need to supply log.
 */
package com.pelrara;

public interface LogCollector {
    void log(KeyEnum key, Object value);

    /** The migration's name for log. */
    default void collect(KeyEnum key, Object value) {
        log(key, value);
    }

    enum KeyEnum {
        CREATE_WRAPPER,
        CREATE_MIGRATION,
        MIGRATION_DATA_DURATION,
        LOG_WARNING,
        LOG_ERROR,
        CRC_CHECK_FAIL,
        FILE_LENGTH_ERROR,
        SUBPROCESS_WITH_LOTUSCOMPAT
    }
}
