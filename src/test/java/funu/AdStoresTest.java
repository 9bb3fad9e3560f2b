package funu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.ads.reserve.db.ReserveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The ads' stores that the CPI and reservation code rest on: an ad record's referrer, a CPI
 * report found by its package, and a reservation replaced in place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdStoresTest {

    @Test
    public void aResolvedUrlsReferrerIsKeptOnTheAdsRecord() {
        Application app = RuntimeEnvironment.getApplication();
        CpiObserver observer = new CpiObserver(app);
        new ReferrerUpdater(observer, "https://ads.local/go?referrer=utm_source%3Dfeed&x=1", "ad1", "com.game").run();
        assertEquals("utm_source=feed", referrers(app));
        // A URL without the parameter clears it; the record stays one.
        new ReferrerUpdater(observer, "https://ads.local/go?x=2", "ad1", "com.game").run();
        assertNull(referrers(app));
    }

    private static String referrers(Application app) {
        try (Cursor c = AdDatabase.getInstance(app).getReadableDatabase().query("ad_record", new String[]{"referrer"},
                "ad_id = ? AND pkg_name = ?", new String[]{"ad1", "com.game"}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void aCpiReportIsFoundByItsPackageAndUrlOrByThePackageAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CPIReportInfo report = new CPIReportInfo();
        report.packageName = "com.cpi.game";
        report.downloadUrl = "https://ads.local/game.apk";
        report.createTime = 1;
        AdDatabase db = AdDatabase.getInstance(app);
        db.insertCpiReportInfo(report);
        for (int i = 0; i < 300 && db.getCpiReportInfo("com.cpi.game", "") == null; i++) {
            Thread.sleep(100);
        }
        assertEquals("https://ads.local/game.apk", db.getCpiReportInfo("com.cpi.game", "").downloadUrl);
        assertEquals("com.cpi.game", db.getCpiReportInfo("com.cpi.game", "https://ads.local/game.apk").packageName);
        assertNull(db.getCpiReportInfo("com.cpi.game", "https://ads.local/other.apk"));
    }

    @Test
    public void anUpdatedReservationKeepingItsRecordIdReplacesItsRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        // As on a cold start: the kept reporter of an earlier test writes to that test's database.
        java.lang.reflect.Field instance = AdsHonorReporter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ReserveInfo booked = new ReserveInfo();
        booked.businessId = "b1";
        booked.packageName = "com.game";
        booked.booked = true;
        assertTrue(AdsHonorReporter.getInstance().insertReserveInfo(booked));
        assertSame(booked, AdsHonorReporter.getInstance().findReserveInfo("b1"));

        ReserveInfo downloading = new ReserveInfo();
        downloading.businessId = "b1";
        downloading.packageName = "com.game";
        downloading.recordId = booked.recordId;
        downloading.status = ReserveInfo.AppStatus.DOWNLOADING;
        AdsHonorReporter.getInstance().updateReserveInfo(downloading);

        ReserveDbHelper helper = new ReserveDbHelper(app);
        List<ReserveInfo> rows = helper.store.readAll(helper.getReadableDatabase());
        for (int i = 0; i < 300 && rows.get(0).status != ReserveInfo.AppStatus.DOWNLOADING; i++) {
            Thread.sleep(100);
            rows = helper.store.readAll(helper.getReadableDatabase());
        }
        helper.close();
        assertEquals(1, rows.size());
        assertEquals(ReserveInfo.AppStatus.DOWNLOADING, rows.get(0).status);
        assertEquals(booked.recordId, rows.get(0).recordId);
    }
}
