package funu;

/**
 * A request that a RequestTask hands to its callback's performRequest and onResult; the task
 * managers key their running tasks by it.
 */
public interface ApiRequest {
}
