/*
 * Use case that loads one page of cards through RecommendAuthorClient. Params carries the query,
 * channel, page index, page token and source in, and Result2 carries a success flag and the filled
 * card list out. load builds an empty list, lets loadCards fill it and return success, then packs
 * both into a Result2.
 */
package funu;

import com.talnero.entity.card.SZCard;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.RecommendAuthorClient;

import java.util.ArrayList;
import java.util.List;

public final class CardListTask extends BaseUseCase<CardListTask.Params, CardListTask.Result2> {

    public static final class Params implements BaseUseCase.Flag {
        private String query;
        private String channel;
        private String pageToken;
        /**
         * Defaults to an empty string, while the other strings default to null and pageIndex to 0.
         */
        private String source = "";
        private int pageIndex;

        public final String getQuery() {
            return query;
        }

        public final void setQuery(String query) {
            this.query = query;
        }

        public final String getChannel() {
            return channel;
        }

        public final void setChannel(String channel) {
            this.channel = channel;
        }

        public final String getPageToken() {
            return pageToken;
        }

        public final void setPageToken(String pageToken) {
            this.pageToken = pageToken;
        }

        public final String getSource() {
            return source;
        }

        public final void setSource(String source) {
            this.source = source;
        }

        public final int getPageIndex() {
            return pageIndex;
        }

        public final void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }
    }

    public static final class Result2 implements BaseUseCase.Tag2 {
        /**
         * Stays false when load gets null params.
         */
        private boolean success;
        private List<SZCard> cards;

        public final boolean isSuccess() {
            return success;
        }

        public final void setSuccess(boolean success) {
            this.success = success;
        }

        public final List<SZCard> getCards() {
            return cards;
        }

        public final void setCards(List<SZCard> cards) {
            this.cards = cards;
        }
    }

    @Override
    protected CardListTask.Result2 load(CardListTask.Params params) throws MobileClientException {
        ArrayList<SZCard> cardTypeArrayList = new ArrayList<SZCard>();
        // With null params the client is never called, so the result is unsuccessful with an
        // empty, non-null card list.
        boolean _result =false;
        if(params!=null){
            // Fills cardTypeArrayList in place; a MobileClientException thrown here propagates out
            // of load, so no Result2 is built.
            _result = RecommendAuthorClient.loadCards(
                cardTypeArrayList,
                params.getQuery(),
                params.getChannel(),
                params.getPageIndex(),
                params.getPageToken(),
                params.getSource()
            );
        }
        CardListTask.Result2 data = new CardListTask.Result2();
        data.setSuccess(_result);
        data.setCards(cardTypeArrayList);
        return data;
    }
}
