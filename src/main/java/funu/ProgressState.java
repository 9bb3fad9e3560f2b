/*
 * Mutable bookkeeping of frames, segments, index, depth and StateNode links, all in
 * package-private fields. Four public getters expose the end frame, start frame, segment count and
 * frame count. lastIndex starts at -1.
 */
package funu;

import java.util.ArrayList;
import java.util.List;

public class ProgressState {
    int[] segments = null;
    int segmentCount = 0;
    int startFrame = 0;
    int endFrame;
    int frameCount;
    int index;
    StateNode parent;
    final List<StateNode> children = new ArrayList<>();
    boolean isDone;
    int lastIndex = -1;
    int count;
    int offset;
    int depth;

    public int getEndFrame() {
        return endFrame;
    }

    public int getStartFrame() {
        return startFrame;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public int getFrameCount() {
        return frameCount;
    }
}
