package funu;

import com.talnero.entity.item.info.SZSubscriptionAccount;

/**
 * Data of the comment list's header row: the item's description as its title and the item's author.
 */
public class CommentHeaderData {
    private final String title;
    private final SZSubscriptionAccount author;

    public CommentHeaderData(String title, SZSubscriptionAccount author) {
        this.title = title;
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public SZSubscriptionAccount getAuthor() {
        return author;
    }
}
