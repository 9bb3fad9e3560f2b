package funu;

import android.content.Context;

/**
 * A view that a presenter drives. Presenters reach the host's Context through it.
 */
public interface BaseView {

    Context getContext();

}
