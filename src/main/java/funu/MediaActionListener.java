package funu;

/**
 * What a media view's buttons ask of its owner.
 */
public interface MediaActionListener {
    void onButtonClicked();

    void onDismiss();
}
