package funu;

import android.content.Context;

import com.pelrara.WrapperFactory;
import com.talnero.core.lang.AppContext;

/**
 * WrapperRegistry's factory when none is set: the platform's SharedPreferences of the
 * application.
 */
public class SplitInstaller implements WrapperFactory {
    @Override
    public Wrapper createWrapper(String url, int mode) {
        return new Wrapper(AppContext.getContext().getSharedPreferences(url, Context.MODE_PRIVATE));
    }
}
