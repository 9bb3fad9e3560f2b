package funu;

import com.talnero.login.ui.view.NestedGridView;

/**
 * The age picker dialog: a grid of the age ranges to choose from.
 */
public interface AgeStageView {
    void closeFragment();

    NestedGridView getAgeView();
}
