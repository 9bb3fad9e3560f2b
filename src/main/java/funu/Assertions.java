/*
 * Checks conditions without throwing. A failed check logs an error under "ASSERTION-FAILED"
 * together with a new Exception, so the failing call's stack is recorded and execution continues.
 */
package funu;

/**
 * asserts utility
 *  */
public final class Assertions {
	public static void assertTrue(boolean expression) {
		check(expression, null);
	}

	public static void assertFalse(boolean expression) {
		check(!expression, null);
	}

	public static void assertNotNull(Object object) {
		check(object != null, null);
	}

	public static void assertNotBlank(String value) {
		// Whitespace-only text fails here: "  " trims to length 0. assertNotEmpty below accepts
		// that same text.
		check((value != null) && (value.trim().length() != 0), "value = " + value);
	}

	public static void assertNotEmpty(String value) {
		check((value != null) && (value.length() != 0), "value = " + value);
	}

	public static void assertWithMessage(boolean expression, String msg) {
		check(expression, msg);
	}

	public static void check(boolean expression, String msg) {
		if (!expression) {
			fail(msg);
		}
	}

	public static void fail(String msg) {
		if (msg == null) {
			// A null message is replaced by a fixed default, so the log entry and the exception
			// always carry text.
			msg = "invoke trace";
		}

		AppLogger.logError("ASSERTION-FAILED", msg, new Exception(msg));
	}
}
