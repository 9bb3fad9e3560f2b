package funu;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.post.bean.PostEntity;

/**
 * A post shown as one card of the subscription feed. The post is also the content card that the
 * card's menu and stats act on.
 */
public class PostCardItem extends SZCard {
    public final PostEntity post;
    public final SZContentCard contentCard;
    public final String postId;

    public PostCardItem(PostEntity post) {
        this.post = post;
        this.contentCard = post;
        this.postId = post.getId();
        setId(postId);
    }
}
