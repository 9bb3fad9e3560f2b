package funu;

/**
 * The search page section that shows the top-rank list under a header; the header's holder keeps
 * it as its owner.
 */
public interface TopRankHeaderHost {
}
