/*
 * Bridges the uploader's progress callbacks to an UploadTask, writing the task's package-private
 * fields and firing its events. On success it first marks the bytes as uploaded, then tells the
 * server through UploadApi. The task becomes Completed only if that call succeeds. Otherwise it
 * stays Uploaded and an error is fired, so a later UploadTask.upload() resends just the
 * notification.
 */
package com.talnero.upload.model;

import funu.UploadProgressListener;

import com.talnero.upload.rmi.UploadApi;

class UploadListener implements UploadProgressListener {
    final UploadTask task;
    final UploadApi uploadApi;

    UploadListener(UploadTask uploadTask, UploadApi uploadApi) {
        this.task = uploadTask;
        this.uploadApi =  uploadApi;
    }

    @Override
    public void onProgress(long downloadSize, long totalSize) {
        // Stores progress before firing, so getRemainingBytes matches what callbacks are told.
        task.uploadedSize = downloadSize;
        task.fireOnProgress(downloadSize,totalSize);
    }

    @Override
    public void onStarted(String cloudPath,long downloadSize,long totalSize) {
        // Arguments are passed as (totalSize, downloadSize) into fireOnStart(totalSize, offset).
        task.fireOnStart(totalSize,downloadSize);
    }

    @Override
    public void onSuccess(String cloudPath) {
        task.setStep(UploadTask.Step.UPLOADED); // 上传成功，可能提交失败
        task.fireOnUploaded(); // 不能触发complete 只能uploaded
        // 通知云端上传完成
          try {
             task.setStep(UploadTask.Step.NOTIFY_COMPLETED);
             uploadApi.notifyUploadResult2(task.entity);
             task.status =  UploadTask.Status.Completed;
              task.entity.setStatus(UploadTask.Status.Completed.toInt());
                } catch (Exception e) {
                    task.setStep(UploadTask.Step.NOTIFY_COMPLETED_ERR);
                    task.status =  UploadTask.Status.Uploaded;
                    task.entity.setStatus(UploadTask.Status.Uploaded.toInt());
                    task.fireOnError(e);
                    return;
                }
         task.setStep(UploadTask.Step.ALL_COMPLETED);
         task.fireOnCompleted(); // complete
        }

    }
