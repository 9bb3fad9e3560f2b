/*
 * Adds nothing to ProviderImpl; all its behavior is inherited.
 */
package funu;

class ReservedTask extends ProviderImpl {
}
