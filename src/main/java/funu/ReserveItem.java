package funu;

/**
 * A reservable app as a list shows it: its reservation's id.
 */
public class ReserveItem {
    final String id;

    public ReserveItem(String id) {
        this.id = id;
    }
}
