package funu;

/**
 * Base of the settings stores; each store says where its values are kept.
 */
public abstract class AbstractSettingsStore implements SettingsStore {
}
