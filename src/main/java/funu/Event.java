package funu;

/**
 * An event that a page's view model hands to its observers through a LiveData.
 */
public class Event {
}
