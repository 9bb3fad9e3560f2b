/*
 * Holds a static JobCat logger; getTag always throws instead of returning.
 */
package funu;

import com.evernote.android.job.util.JobCat;

public final class PersistableBundleHelper {
    private static final JobCat LOG = new JobCat("PersistableBundleCompat");

    public String getTag() {
        throw null;
    }
}
