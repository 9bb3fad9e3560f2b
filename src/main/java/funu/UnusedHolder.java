/*
 * Class with only an empty package-private constructor; it holds no state and no behavior.
 */
package funu;

class UnusedHolder {
    UnusedHolder() {
    }
}
