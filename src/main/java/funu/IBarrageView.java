package funu;

/**
 * A view that shows a video's comments as barrage; the presenter's view type.
 */
public interface IBarrageView {
}
