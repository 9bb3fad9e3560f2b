/*
 * Unchecked exception that carries a message, optionally with the cause underneath.
 */
package funu;

class BridgeException extends RuntimeException {
    BridgeException(String message) {
        super(message);
    }

    BridgeException(String message, Throwable cause) {
        super(message, cause);
    }
}
