/*
 * Adds no members to AbstractHolder and only gives it a package-private concrete type.
 */
package funu;

class BaseHolder extends AbstractHolder {
}
