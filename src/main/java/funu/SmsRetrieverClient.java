package funu;

/**
 * The app's SMS code retriever, the owner that {@link SmsRetrieverFailureListener} is made for; no
 * line names a member of it or starts a retrieval.
 */
public class SmsRetrieverClient {
}
