package funu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.download.AdDownloadEngine;
import com.talnero.ads.reserve.db.ReserveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A released reservation's download step stops before any download when the app has no URL yet
 * (it waits, checked again in 4-hour steps) or the device has no room for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReserveDownloadTaskTest {

    @Test
    public void aReservationWithoutUrlOrRoomDownloadsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        // As on a cold start: the kept reservation store of an earlier test writes to that test's database.
        java.lang.reflect.Field store = AdsHonorReporter.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int[] code = new int[1];
        long now = System.currentTimeMillis();

        ReserveInfo later = reservation("com.example.later");
        later.nextCheckTime = now - 9 * 3600_000L;
        new ReserveDownloadTask(later, (c, url) -> code[0] = c, app, true).run();
        assertEquals(-3, code[0]);
        assertEquals(ReserveInfo.AppStatus.NO_RELEASED, later.status);
        assertTrue(later.nextCheckTime > now && later.nextCheckTime <= now + 4 * 3600_000L);

        ReserveInfo big = reservation("com.example.big");
        big.downloadUrl = "https://localhost:18443/files/big.apk";
        big.advertiserTracker = "https://localhost:18443/track/big";
        big.size = 1L << 40;
        new ReserveDownloadTask(big, (c, url) -> code[0] = c, app, true).run();
        assertEquals(-4, code[0]);
        assertEquals(ReserveInfo.AppStatus.NO_STORAGE, big.status);
        assertEquals(-1, AdDownloadEngine.getStatus(big.downloadUrl));
    }

    private static ReserveInfo reservation(String pkg) {
        ReserveInfo info = new ReserveInfo();
        info.businessId = "biz-" + pkg;
        info.packageName = pkg;
        info.status = ReserveInfo.AppStatus.RELEASED_WAITING_DOWNLOAD;
        info.downloadUrl = "";
        info.gpUrl = "";
        return info;
    }
}
