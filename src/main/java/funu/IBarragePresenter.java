package funu;

import java.util.List;

/**
 * A barrage presenter: its view, where it loads comments from and where a tap goes, started and
 * stopped with the view.
 */
public interface IBarragePresenter<V extends IBarrageView, I extends IBarrageInteractor, R extends IBarrageRouter> {
    void start();

    void stop();

    V view();

    I interact();

    R router();

    void setRouter(R router);

    void update(List<Comment2> comments);

    void loadData(String id);

    void onViewSizeChanged(int width, int height);
}
