package funu;

/**
 * Where a barrage presenter goes when a comment is tapped.
 */
public interface IBarrageRouter {
}
