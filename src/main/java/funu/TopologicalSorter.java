/*
 * Orders the vertices 0 to n-1 of a directed graph so that each edge's source comes before its
 * target, or throws when a cycle makes that impossible.
 */
package funu;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Vector;

public class TopologicalSorter {
    private List<Integer>[] adjacency;
    private int vertexCount;

    public TopologicalSorter(int n) {
        this.vertexCount = n;
        this.adjacency = new ArrayList[vertexCount];
        for (int i = 0; i < vertexCount; ++i) {
            adjacency[i] = new ArrayList();
        }
    }

    /**
     * Vertices outside 0 to n-1 throw ArrayIndexOutOfBoundsException; duplicate edges are kept and
     * counted twice in the in-degrees, which the sort handles consistently.
     */
    public void addEdge(int from, int to) {
        adjacency[from].add(to);
    }

    // Kahn's algorithm: repeatedly takes vertices that have no remaining incoming edges.
    public Vector<Integer> sort() {
        int[] inDegree = new int[vertexCount];
        for (int i = 0; i < vertexCount; ++i) {
            for (int adj : adjacency[i]) {
                ++inDegree[adj];
            }
        }
        Queue<Integer> queue = new LinkedList();
        for (int i = 0; i < vertexCount; ++i) {
            if (inDegree[i] == 0) queue.add(i);
        }
        Vector<Integer> order = new Vector();
        int visited = 0;
        while (!queue.isEmpty()) {
            int v = queue.poll();
            order.add(v);
            for (int adj : adjacency[v]) {
                --inDegree[adj];
                if (inDegree[adj] == 0) queue.add(adj);
            }
            ++visited;
        }
        // Vertices on a cycle never reach in-degree 0: with edges 0→1 and 1→0 nothing is queued,
        // visited stays 0 rather than 2, and this throws.
        if (visited != vertexCount) {
            throw new IllegalStateException("Exists a cycle in the graph");
        }
        return order;
    }
}
