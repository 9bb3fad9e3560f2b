package funu;

/**
 * The task of a flash message on a page (outer): FlashMsgCallback finishes it through the page's
 * flash helper.
 */
class FlashMsgTask {
    final FlashMsgHost outer;

    FlashMsgTask(FlashMsgHost outer) {
        this.outer = outer;
    }
}
