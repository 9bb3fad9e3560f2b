package funu;

class PushRefreshTask implements Runnable {
   final AppTaskManager owner;

   PushRefreshTask(AppTaskManager owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      ReportSender.send(this.owner.context, new ReportEvent("", "Push_RecommendClickRefresh", ""));
      this.owner.primaryStore.refresh("manual");
      this.owner.started = false;
   }
}
