/*
 * Drives one upload through its lifecycle, deciding from the saved status whether to finish at
 * once, only re-notify the server, or fetch or refresh an upload URL and start a transfer. Status
 * and step are kept apart: status is the state mirrored into the entity, while step records the
 * last phase reached and goes to UploadStats with each completion or error. Each event is sent to
 * the callbacks UploadManager holds under the entity's tag; exceptions from callbacks are logged
 * and not rethrown. UploadListener updates the shared fields during the transfer, and the retry
 * counter decides whether a failure is reported or retried.
 */
package com.talnero.upload.model;

import android.text.TextUtils;
import android.util.SparseArray;

import com.talnero.core.ConfigHelper;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.upload.UploadManager;
import com.talnero.upload.rmi.UploadApi;
import com.talnero.upload.rmi.UploadException;
import com.talnero.upload.rmi.Uploader;
import com.talnero.upload.rmi.UploaderFactory;

import funu.UploadCallback;
import funu.UploadRecordStore;
import funu.UploadStats;
import funu.UploadUrlResponse;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadTask {

    UploadEntity entity;
    long uploadedSize;
    /**
     * Written directly by upload() and UploadListener as well as through setStatus.
     */
    Status status;

    private Uploader uploadCall;
    /**
     * Read from config with a default of 3; canRetry uses it only when the request's own limit is
     * -1.
     */
    private int maxRetryTimes = ConfigHelper.getInt(AppContext.getContext(), "upload_task_max_times",3);
    private Step step = Step.FETCH_URL;

    /**
     * Counts attempts of upload() that got past the already-uploaded check, including recursive
     * retries.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);


    /**
     * Callbacks run in list order; if one throws, the rest miss this event and the failure is only
     * logged.
     */
    final void fireOnProgress(long uploadedSize,long totalSize) {
        try{
            List<UploadCallback> tasks = UploadManager.getInstance().getCallbacks(entity.getTag());
            if (tasks != null) {
                for (UploadCallback task : tasks) {
                    task.onProgress(entity,uploadedSize,totalSize);
                }
            }
        } catch (Exception e) {
            Logger.e("upload_task","fire on progress failed!");
        }
    }

    final void fireOnUploaded() {
        try{
            Logger.d("upload_task","fire on uploaded , " + entity.getRequest().getFilePath());
            List<UploadCallback> tasks = UploadManager.getInstance().getCallbacks(entity.getTag());
            if (tasks != null) {
                for (UploadCallback task : tasks) {
                    task.onUploaded(entity);
                }
            }
        } catch (Exception e) {
            Logger.e("upload_task","fire on completed failed!");
        }
    }

    /**
     * The finally block records stats with no error and the current step, even when a callback
     * throws.
     */
    final void fireOnCompleted() {
        try{
            Logger.d("upload_task","fireOnCompleted , " + entity.getRequest().getFilePath());
            List<UploadCallback> tasks = UploadManager.getInstance().getCallbacks(entity.getTag());
            if (tasks != null) {
                for (UploadCallback task : tasks) {
                    task.onCompleted(entity);
                }
            }
        } catch (Exception e) {
            Logger.e("upload_task","fire on completed failed!");
        } finally {
            UploadStats.collectResult(entity,null,step);
        }
    }

    /**
     * Stats get the error and the step that was current when it was fired, such as
     * NOTIFY_COMPLETED_ERR.
     */
    void fireOnError(Exception e) {
        try{
            Logger.d("upload_task","fireOnError , " + entity.getRequest().getFilePath());
            List<UploadCallback> tasks = UploadManager.getInstance().getCallbacks(entity.getTag());
            if (tasks != null) {
                for (UploadCallback task : tasks) {
                    task.onError(entity,e);
                }
            }
        } catch (Exception ee) {
            Logger.e("upload_task","fire on error failed!");
        } finally {
            UploadStats.collectResult(entity,e,step);
        }
    }


    public UploadTask(Builder builder) {
        entity = builder.getEntity();
        // A new entity holds status 0, which maps to Waiting.
        status = Status.fromInt(entity.getStatus());
        prepareEntity();
    }

    private void prepareEntity() {
        entity.computeFileInfo();
    }

    /**
     * Returns false before any attempt has been counted. For single-part uploads it returns true
     * after the first attempt; for multipart it returns true once the count reaches the request's
     * limit, or maxRetryTimes when that limit is -1. Example: multipart with limit -1 and
     * maxRetryTimes 3 gives false at counts 1 and 2 and true at 3. In upload(), true means the
     * error is reported; false means codes 5 and 6 are attempted again.
     */
    public boolean canRetry () {
        if(entity == null || entity.getRequest() ==null) {
            // A missing entity or request counts as true, so upload() reports the error instead of
            // retrying.
            return true;
        }
        boolean multipartUpload = entity.getRequest().isMultipartUpload();
        int maxRetry = entity.getRequest().getMaxRetryTimes();
        if(getRetryCount() ==0){
            return false;
        }
        if (!multipartUpload) {
            return true;
        } else {
            if(maxRetry !=-1) {
                return getRetryCount() >= maxRetry;
            }
            else {
                return getRetryCount() >= maxRetryTimes;
            }
        }
    }

    /**
     *  执行上传；返回 true 表示已完成或已开始上传
     * @return
     */
    public boolean upload() {
        // Created per call and passed to UploadListener, which uses it for the completion notice
        // after the transfer.
        UploadApi uploadApi = new UploadApi();
        try {
            // Already finished, so completion is fired again without any network call.
            if(status == Status.Completed) {
                setStep(Step.IMMEDIATELY_COMPLETED);
                fireOnCompleted();
                return true;
            }

            // Bytes were sent earlier and only the server notice is outstanding; if it fails, the
            // status stays Uploaded so the next call tries only the notice again.
            if(status == Status.Uploaded) {
                // 已上传，通知云端提交完成
                try {
                    setStep(Step.NOTIFY_COMPLETED);
                    uploadApi.notifyUploadResult2(entity);
                    status = Status.Completed;
                    entity.setStatus(Status.Completed.toInt());
                } catch (Exception e) {
                    setStep(Step.NOTIFY_COMPLETED_ERR);
                    status = Status.Uploaded;
                    entity.setStatus(Status.Uploaded.toInt());
                    fireOnError(e);
                    return false;
                }
                fireOnCompleted();
                return true;
            }


            // A local record for the path makes isAlreadyUploaded fire onCompleted itself; the
            // status is left unchanged.
            if (isAlreadyUploaded()) {
                Logger.d("upload_task" ,"--- file has uploaded ago, return item redirectly -- ");
                return  true;
            }
            // Counted before the file and URL checks, so canRetry sees this attempt even when
            // those checks throw.
            incrementRetryCount();
            setStep(Step.PRE_UPLOAD);
            if (!isFileExists()) {
                throw new UploadException(4, "fileNotFound");
            }
            // 没有上传地址或地址过期时，重新申请上传地址
            if (TextUtils.isEmpty(entity.getUploadUrl()) || isExpired()) {
                UploadUrlResponse rsp;
                if (TextUtils.isEmpty(entity.getUploadUrl())) {
                    // A request with no URL yet gets a new one; an expired URL is refreshed.
                    rsp = UploadApi.requestUploadUrl(entity);
                } else {
                    rsp = UploadApi.refreshUploadUrl2(entity);
                }
                // applyResponse may set status to Completed, in which case no transfer is started.
                applyResponse(rsp);
                if (status == Status.Completed) {
                    setStep(Step.IMMEDIATELY_COMPLETED);
                    fireOnCompleted();
                    return true;
                }
            }
            setStep(Step.UPLOADING);
            // The uploader is picked by uploadSource, which applyResponse sets from the cloud type
            // or the JSON constructor restores. True means the transfer was handed off; its
            // outcome arrives through UploadListener.
            uploadCall = UploaderFactory.createUploader(entity.getUploadSource());
            uploadCall.upload(entity,new UploadListener(this,uploadApi));
            return true;

        } catch (UploadException ex) {
            Logger.d("upload_task" , "errMsg:" + ex.getMessage());
            // A canceled task reports the error and keeps its Canceled status.
            if (status == Status.Canceled ) {
                fireOnError(ex);
                return false;
            }
            if (canRetry()) {
                // Uploaded and Completed are not downgraded, so a later call still takes the
                // notify-only or finish-at-once path.
                if (status != Status.Completed && status != Status.Uploaded) {
                    setStatus(Status.Error);
                }
                fireOnError(ex);
                return false;
            } else {
                // Only codes 5 and 6 retry, by recursion; each pass raises the counter until
                // canRetry returns true. Any other code returns false with no callback fired.
                if (ex.getCode() == 5 || ex.getCode() == 6) {
                    return upload();
                }
                return false;
            }
        } catch (Exception e) {
            Logger.d("upload_task" , "errMsg:" + e.getMessage());
            // Exceptions that are not UploadException are never retried; when canRetry is false,
            // no event is fired.
            if (canRetry()) {
                if (status != Status.Completed && status != Status.Uploaded) {
                    setStatus(Status.Error);
                }
                fireOnError(e);
            }
            return false;
        }
    }

    /**
     * File size minus the last reported progress. For example, 1000 − 400 = 600; before any
     * progress this equals the file size.
     */
    public long getRemainingBytes () {
        return entity.getFileSize() - uploadedSize;
    }

    public Status getStatus() {
        return status;
    }

    public UploadEntity getEntity() {
        return entity;
    }

    public int getRetryCount() {
        return retryCount.get();
    }

    public void incrementRetryCount() {
        retryCount.incrementAndGet();
    }

    public boolean isExpired() {
        return entity.isExpired();
    }

    public boolean isFileExists() {
        return new File(entity.getRequest().getFilePath()).exists();
    }

    public boolean isAlreadyUploaded() {
        if(entity == null || entity.getRequest() == null || entity.getRequest().getFilePath() == null) {
            return false;
        }
        // Any stored record for this file path counts as a finished upload.
        if (UploadRecordStore.getInstance().findByPath(entity.getRequest().getFilePath()).size() > 0) {
            fireOnCompleted();
            return true;
        }
        return false;
    }

    /**
     * Overwrites every URL-related field of the entity, including the request path, with the
     * server's answer. A response status of 1 sets Completed, and upload() then finishes without a
     * transfer.
     */
    public void applyResponse(UploadUrlResponse rsp) {
        if (entity == null) {
            throw new RuntimeException("upload Entity must be inited");
        }
        entity.setCloudPath(rsp.getCloudPath());
        entity.setPath(rsp.getPath());
        entity.setUploadUrl(rsp.getUploadUrl());
        entity.setExpireTime(rsp.getExpireTime());
        entity.setUploadSource(UploaderFactory.cloudName(rsp.getCloudType()));
        entity.setContentType(rsp.getContentType());
        entity.setDownloadUrl(rsp.getDownloadUrl());
        if (rsp.getStatus() == 1) {
            status = Status.Completed;
            entity.setStatus(status.toInt());
        }
    }

    /**
     * Parameters are (totalSize, offset); UploadListener.onStarted passes them in that order.
     */
    final void fireOnStart(long totalSize ,long offset) {
        try{
            Logger.d("upload_task","fireOnStart , " + entity.getRequest().getFilePath());
            List<UploadCallback> tasks = UploadManager.getInstance().getCallbacks(entity.getTag());
            if (tasks != null) {
                for (UploadCallback task : tasks) {
                    task.onStarted(entity,totalSize,offset);
                }
            }
        } catch (Exception e) {
            Logger.e("upload_task","fire on start failed!");
        }
    }

    /**
     * Allowed changes: Canceled can only move to Waiting, Uploaded only to Completed, and
     * Completed never changes. For example, Uploaded to Error is ignored. The entity is updated
     * together with the field so both stay in step.
     */
    public synchronized void setStatus(Status status) {
        if (this.status == Status.Canceled) {
            if (status != Status.Waiting) { // 取消后只能重新置为等待
                return;
            }
        }
        if (this.status == Status.Uploaded) {
            if (status != Status.Completed) {
                return;
            }
        }
        if (this.status == Status.Completed ) {
            return;
        }
        entity.setStatus(status.toInt());
        this.status = status;
    }

    /**
     * Only a Running task aborts its uploader. The step becomes CANCELED even when setStatus
     * ignores the Canceled status because the task is Uploaded or Completed.
     */
    public void cancel() {
        if (status == Status.Running)
        {
            if (uploadCall != null) {
                uploadCall.cancel();
            }
        }
        step = Step.CANCELED;
        setStatus(Status.Canceled);

    }


    public void setStep(Step step) {
        this.step = step;
    }

    /**
     * The last phase reached, reported with each completion or error to UploadStats.
     */
    public enum Step {
        FETCH_URL,
        SCHEDULER,
        PRE_UPLOAD,
        UPLOADING,
        UPLOADED,
        NOTIFY_COMPLETED,
        ALL_COMPLETED,
        NOTIFY_COMPLETED_ERR,
        CANCELED,
        IMMEDIATELY_COMPLETED
    }

    /**
     * The int values are saved in the entity and read back through fromInt, so changing them would
     * misread stored entities.
     */
    public enum Status  {
        Waiting(0),
        Running(1),
        Error(2),
        Canceled(3),
        Uploaded(4),
        Completed(5);

        private int mValue;
        /**
         * Filled once in the static block as an int-to-constant lookup.
         */
        private static SparseArray<Status> mValues = new SparseArray<Status>();

        static {
            for (Status status : values()) {
                mValues.put(status.mValue, status);
            }
        }

        Status(int value) {
            this.mValue = value;
        }

        /**
         * Returns null for values outside 0–5, as SparseArray.get does for missing keys.
         */
        public static Status fromInt(int value) {
            return mValues.get(value);
        }

        public int toInt() {
            return mValue;
        }
    }

    /**
     * An entity must be set before build(); the UploadTask constructor reads its status and file
     * info right away.
     */
    public static final class Builder {

        private UploadEntity entity;

        public Builder setEntity(UploadEntity entity){
            this.entity = entity;
            return this;
        }

        public UploadEntity getEntity(){
            return entity;
        }

        public UploadTask build(){
            return new UploadTask(this);
        }

    }

}
