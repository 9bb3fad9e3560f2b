/*
 * Loads the stored country choice, substitutes the "IN" entry when none is stored, and hands the
 * item to the use case callback wrapped in Result2.
 */
package funu;

import com.lenovo.anyshare.country.CountryCodeItem;
import com.lenovo.anyshare.country.CountryCodeProvider;
import com.talnero.core.lang.AppContext;

public class CountryLoadTask extends BaseUseCase<CountryLoadTask.Request2, CountryLoadTask.Result2> {

    @Override
    protected void onBeforeLoad(Request2 request) {
        // Reads the stored choice through CountrySettings, using the context that
        // AppContext.getContext() returns.
        CountryCodeItem item = CountrySettings.getCountryCodeItem(AppContext.getContext());
        if (item == null) {
            // Fall back to India when no country is stored
            item = CountryCodeProvider.getItemByCode(AppContext.getContext(),"IN");
        }
        // No error callback is issued here; both paths end in onSuccess.
        getCallback().onSuccess(
                new CountryLoadTask.Result2(item));
    }

    public static class Result2 implements Tag2 {
        CountryCodeItem item;
        public Result2(CountryCodeItem item) {
            this.item = item;
        }
        public CountryCodeItem getItem() {
            return item;
        }
    }

    public static class Request2 implements Flag {
        CountryCodeItem item;
        public Request2(CountryCodeItem item) {
            this.item = item;
        }
    }
}
