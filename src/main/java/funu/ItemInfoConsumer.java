package funu;

import java.util.List;

/**
 * The item's suggested comment texts: they become the input's hints, from the first.
 */
class ItemInfoConsumer implements Consumer<List<ContentValueBean>> {
    final CommentPresenter presenter;

    ItemInfoConsumer(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(List<ContentValueBean> templates) throws Exception {
        presenter.hints = templates;
        presenter.hintIndex = 0;
    }
}
