/*
 * Stand-in for Play services' SMS retriever client, a sign-in service that is not rebuilt: the
 * type that its failure listener is made for; it starts no retrieval, so no failure comes.
 */
package funu;

public class SmsRetrieverClient {
}
