/*
 * Report gate that wraps each activation event's data into a medusa/active upload item, uploading
 * urgent ones at once and queuing the rest.
 */
package funu;

import com.talnero.medusa.core.ReportGate;
import com.talnero.metis.UploadDispatcher;
import com.talnero.metis.UploadItem;

final class MedusaActiveCollector implements ReportGate {

  @Override
  public boolean shouldReport(ActivationEvent event, boolean immediate) {
    UploadItem.UploadItemBuilder builder = new UploadItem.UploadItemBuilder();
    builder.withEvent("medusa", "active", event.getData());
    builder.withImmediate(true);
    // 31L keeps the product long: 31 days is 2,678,400,000 ms, above int's 2,147,483,647 maximum.
    builder.withExpireTime(31L * 24 * 60 * 60 * 1000);

    UploadItem item = builder.build();

    Logger6.logInfo("Medusa", "onCollectActive");
    if (event.isUrgent()) {
      return UploadDispatcher.upload(item, true);
    }
    else {
      UploadDispatcher.enqueue(item);
      return true;
    }
  }
}
