package funu;

/**
 * A named log channel: the tag that its owner's messages carry.
 */
final class Ce {
    final String tag;

    Ce(String tag) {
        this.tag = tag;
    }
}
