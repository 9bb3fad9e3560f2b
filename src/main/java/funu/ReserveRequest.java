package funu;

/**
 * A reservation asked for from a list: the item and its position there.
 */
public class ReserveRequest {
    final ReserveItem item;
    final int position;

    public ReserveRequest(ReserveItem item, int position) {
        this.item = item;
        this.position = position;
    }
}
