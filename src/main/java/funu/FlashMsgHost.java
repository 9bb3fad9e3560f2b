package funu;

/**
 * A page that shows flash messages, with the helper that acts on them.
 */
class FlashMsgHost {
    final FlashHelper flashHelper;

    FlashMsgHost(FlashHelper flashHelper) {
        this.flashHelper = flashHelper;
    }
}
