package funu;

/**
 * A local file (or asset) to play; it adds no members to UrlItem and exists as a distinct type.
 */
public class FileDataSource extends UrlItem {
}
