package funu;

/**
 * The gender dialog as its presenter sees it: a dialog's view that can close itself.
 */
public interface ChooseGenderView extends BaseView2, FragmentView {
}
