package funu;

/**
 * The ads' start configuration that the app hands to AdsBootstrap.init and reads back through
 * AdsBootstrap.getAdsConfig.
 */
public class AdsConfig {
}
