package funu;

/**
 * A request that an activity started for a result.
 */
public class IntentRequest {
}
