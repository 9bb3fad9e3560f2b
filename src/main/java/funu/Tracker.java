package funu;

/**
 * What Medusa hands its modules to record their events with; set on MedusaConfig.Builder.
 */
public interface Tracker {
}
