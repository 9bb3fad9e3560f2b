/*
 * Pulls the phone number out of a ContactInfo for LoginManager.
 */
package funu;

final class PhoneNumberExtractor implements LoginManager.ValueExtractor<String> {
    PhoneNumberExtractor() {
    }

    @Override
    public String extract(ContactInfo contactInfo) {
        return contactInfo.getPhoneNum();
    }
}
