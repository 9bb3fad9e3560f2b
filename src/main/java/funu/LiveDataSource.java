/*
 * A UrlItem subtype that adds no members of its own.
 */
package funu;

public class LiveDataSource extends UrlItem {
}
