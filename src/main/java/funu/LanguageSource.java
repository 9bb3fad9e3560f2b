package funu;

/**
 * Gives the ad SDK the language that its requests carry.
 */
public interface LanguageSource {
    String getLanguage();
}
