package funu;

import com.talnero.entity.card.SZCard;

/**
 * The row that heads the recommended hashtags in the hashtag subscribe list; it holds no data.
 */
public class DividerData extends SZCard {
}
