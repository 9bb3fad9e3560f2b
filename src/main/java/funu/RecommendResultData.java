package funu;

import com.talnero.entity.card.SZCard;

/**
 * The heading card above the recommendations that a search with no results shows instead.
 */
public class RecommendResultData extends SZCard {
}
