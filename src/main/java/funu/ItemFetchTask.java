/*
 * Fetches a video item by id, client id and locale, and hands the item, the last failure and the
 * attempt count to the callback's onSuccess, even when every attempt failed. It tries up to three
 * times when RetryConfig enables item-detail retry, and once otherwise. Each attempt is reported
 * to WebGameStats with its category, outcome and duration.
 */
package funu;

import com.talnero.entity.item.SZItem;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.VideoRmi;

public class ItemFetchTask extends BaseUseCase<ItemFetchTask.RequestParams, ItemFetchTask.ItemFetchResult> {

    @Override
    protected void onBeforeLoad(RequestParams params) {
        long requestStart = 0;
        int attemptCount = 0;

        // Null params return without calling the callback at all.
        if (params == null) {
            return;
        }
        SZItem item = null;
        MobileClientException exception = null;
        String itemId = params.itemId;
        String clientId = params.clientId;
        String locale = params.locale;
        int maxAttempts = RetryConfig.isItemDetailRetry() ? 3 : 1;
        while (attemptCount < maxAttempts) {
            try {
                requestStart = System.currentTimeMillis();
                item = VideoRmi.getVideoItem(itemId, clientId, locale, RequestConfig.get());
                // The break skips the sleep, but finally still runs, so a success on the second
                // try reports and yields attempts 2.
                break;
            } catch (MobileClientException e) {
                exception = e;
                try {
                    // Waits 50 ms before the next attempt; an interruption is ignored and the loop
                    // carries on.
                    Thread.sleep(50);
                } catch (InterruptedException e2) {
                }
            } finally {
                // requestStart is set before each call, so every attempt is reported; attemptCount
                // is still the zero-based index here because the increment comes after.
                if (requestStart != 0) {
                    WebGameStats.reportItemRequestResult(params.category, itemId, item != null, attemptCount, System.currentTimeMillis() - requestStart);
                }
                attemptCount++;
            }
        }
        // exception keeps the last failure, so it can be non-null even when a later attempt
        // returned the item.
        getCallback().onSuccess(new ItemFetchResult(item, exception, attemptCount));
    }

    public static class RequestParams implements BaseUseCase.Flag {
        private String itemId;
        private String clientId;
        private String locale;
        private String category;

        public RequestParams(String itemId, String clientId, String locale, String category) {
            this.itemId = itemId;
            this.clientId = clientId;
            this.locale = locale;
            this.category = category;
        }

    }

    public static class ItemFetchResult implements BaseUseCase.Tag2 {
        private SZItem item;
        private Throwable error;
        private int attempts;

        ItemFetchResult(SZItem item, Throwable error, int attempts) {
            this.item = item;
            this.error = error;
            this.attempts = attempts;
        }

        public Throwable getError() {
            return error;
        }

        public int getAttempts() {
            return attempts;
        }

        public SZItem getItem() {
            return item;
        }
    }

}
