package funu;

/**
 * A view holder whose content is an ad's video view; the content may be absent.
 */
class FocusViewHolder {
    NativeVideoBase contentView;
}
