package funu;

/**
 * An empty interface with no members; implementing it only tags (marks) a type and adds no
 * behavior.
 */
public interface Marker {
}
