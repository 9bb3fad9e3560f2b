/*
 * Value extractor that gives LoginManager the country code of a ContactInfo.
 */
package funu;

final class CountryCodeProvider implements LoginManager.ValueExtractor<String> {

    @Override
    public String extract(ContactInfo contact) {
        return contact.getCountryCode();
    }

}
