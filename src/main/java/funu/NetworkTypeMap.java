package funu;

import com.evernote.android.job.JobRequest;

// Switch index table for JobRequest.NetworkType values.
class NetworkTypeMap {
    /**
     * Indexed by NetworkType ordinal; only METERED is set to case 1, every other entry stays 0.
     */
    static final int[] $SwitchMap$com$evernote$android$job$JobRequest$NetworkType = new int[JobRequest.NetworkType.values().length];

    static {
        // NoSuchFieldError is caught so a library without METERED leaves the table all zeros
        // instead of failing class initialisation.
        try {
            $SwitchMap$com$evernote$android$job$JobRequest$NetworkType[JobRequest.NetworkType.METERED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
