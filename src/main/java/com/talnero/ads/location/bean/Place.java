package com.talnero.ads.location.bean;

/**
 * The device's place as the ads take it, built field by field (funu.LocationProvider copies the
 * location helper's place into it); it reads as the location helper's place.
 */
public class Place extends com.talnero.location.bean.Place {

    private Place(Builder builder) {
        super(builder.country, builder.province, builder.city, builder.district, builder.address);
    }

    public static class Builder {
        private String country;
        private String province;
        private String city;
        private String district;
        private String address;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setProvince(String province) {
            this.province = province;
            return this;
        }

        public Builder setCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setDistrict(String district) {
            this.district = district;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Place build() {
            return new Place(this);
        }
    }
}
