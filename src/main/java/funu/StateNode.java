package funu;

/**
 * A state in a tree of progress states, as a parent or a child of another.
 */
public class StateNode extends ProgressState {
}
