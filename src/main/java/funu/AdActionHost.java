package funu;

/**
 * An ad's action view: a click on it goes to the callback while one is set.
 */
class AdActionHost {
    Callback callback;

    interface Callback {
        void onClicked();
    }
}
