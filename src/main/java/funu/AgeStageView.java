package funu;

import com.talnero.login.ui.view.NestedGridView;

/**
 * The age picker dialog: a grid of the age ranges to choose from.
 */
public interface AgeStageView extends BaseView2, FragmentView {
    void closeFragment();

    NestedGridView getAgeView();
}
