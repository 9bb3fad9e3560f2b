package com.talnero.feedback.inner;

/**
 * Refreshes the progress bar and label from the fragment's zip and upload progress.
 */
class ProgressUpdater implements Runnable {

    final FbInnerSubmitFragment fragment;

    ProgressUpdater(FbInnerSubmitFragment fbInnerSubmitFragment) {
        fragment = fbInnerSubmitFragment;
    }

    @Override
    public void run() {
        // Upload progress fills the range from the zip progress up to 70, or up to 99 once every image is finished.
        int zipProgress = fragment.mZipProgress + ((fragment.mFinishedSet.size() < fragment.mSelectedImages.size() ? 70 : 99) - fragment.mZipProgress) * fragment.mUploadProgress / 100;
        // Keeps the shown value from ever moving backwards. For example, if it shows 60 and the
        // computed value drops to 55 after a new file is added, it stays at 60.
        fragment.mShowProgress = Math.max(fragment.mShowProgress, zipProgress);
        fragment.mProgressBar.setProgress(fragment.mShowProgress);
        fragment.mProgressText.setText(fragment.mShowProgress + "%");
    }
}
