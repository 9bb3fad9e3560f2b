package funu;

/** Takes each command event that the command utilities hand on. */
public interface CommandProcessor {
    void process(NetCommandEvent event);
}
