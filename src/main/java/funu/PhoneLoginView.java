/*
 * View contract for clearing the phone number field, hiding loading indicators, showing the
 * send-code one and updating the selected region.
 */
package funu;

import com.lenovo.anyshare.country.CountryCodeItem;

public interface PhoneLoginView extends BaseView {
    void clearPhoneNumEdit();

    void dismissLoading();

    void dismissSendCodeLoading();

    void showSendCodeLoading();

    void updateRegion(CountryCodeItem countryCodeItem);
}
