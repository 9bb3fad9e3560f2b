package funu;

/**
 * The full-screen barrage: comments scrolling across the playing video, which stop and go on with
 * the player.
 */
public interface ILandscapeBarrageView extends IBarrageView {
    void pause();

    void resume();
}
