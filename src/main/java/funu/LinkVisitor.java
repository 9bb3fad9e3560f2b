/*
 * Callback that receives a list iterator over graph nodes to walk.
 */
package funu;

import java.util.ListIterator;

interface LinkVisitor {
    void visit(ListIterator<GraphNode> iterator);
}
