/*
 * Named node; connect takes two lists of other nodes.
 */
package funu;

import java.util.List;

public interface GraphNode {
    void connect(List<GraphNode> list, List<GraphNode> list2);

    String getName();
}
