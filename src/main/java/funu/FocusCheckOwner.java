package funu;

/**
 * The owner of a FocusCheckTask: it holds the view holder whose content is the video view.
 */
class FocusCheckOwner {
    final FocusViewHolder viewHolder;

    FocusCheckOwner(FocusViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
