package funu;

/**
 * The task runner under the ads part's name.
 */
public class AdTaskHelper extends TaskExecutor {
}
