package funu;

/**
 * Where a barrage presenter gets its comments from.
 */
public interface IBarrageInteractor {
}
