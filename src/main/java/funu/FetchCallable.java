/*
 * Defers a blocking fetch of following tags from the stored host, port and path until call() runs.
 * It then returns the single result wrapped in a one-item Flowable.
 */
package funu;

import com.talnero.rmi.FollowingRmi;

import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

class FetchCallable implements Callable<Publisher<FollowingTagList>> {
   final FollowingTagRepository owner;
   final String host;
   final int port;
   final String path;

   FetchCallable(FollowingTagRepository owner, String host, int port, String path) {
      this.owner = owner;
      this.host = host;
      this.port = port;
      this.path = path;
   }

   public Publisher<FollowingTagList> call() throws Exception {
      return io.reactivex.Flowable.just(FollowingRmi.getFollowingTags(this.host, this.port, this.path));
   }
}
