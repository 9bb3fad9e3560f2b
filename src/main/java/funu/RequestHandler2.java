/*
 * Specializes Provider to RequestItem without adding any members.
 */
package funu;

public interface RequestHandler2 extends Provider<RequestItem> {

}
