package com.lenovo.anyshare.country;

/**
 * A country of the phone login: its region (ISO code), its name, its calling code ("+91") and the
 * phone number entered with it.
 */
public class CountryCodeItem {
    public String mCountry;
    public String mDisplayCountry;
    public String mCode;
    public String mPhoneNumber;
    /** The row it is shown as in the country list: 0 a country, 2 a letter's header. */
    public int mViewType;

    public CountryCodeItem(String country, String displayCountry, String code) {
        mCountry = country;
        mDisplayCountry = displayCountry;
        mCode = code;
    }
}
