package video.watchit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TabHost;

import com.lenovo.anyshare.download.ui.DownloadActivity;
import com.renvelix.main.MainActivity;
import com.renvelix.main.home.HomeFeedJobTest;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.ui.DetailFeedListActivity;
import com.talnero.minivideo.v2.ui.DetailFragment;
import com.talnero.rmi.VideoRmi;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import funu.DownloadLauncher;
import funu.SettingsHolder;
import video.watchit.R;

/**
 * A video file on the device: a downloaded video is listed in the download center that the Me
 * tab's Download entry opens, and its tap plays the file from the device on the detail page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LocalMediaJobTest {

    @Test
    public void aDownloadedVideoIsListedAndPlaysFromItsFile() throws Exception {
        Screens.launch();
        List<DataSource> played = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
        Application app = RuntimeEnvironment.getApplication();
        SZItem video = VideoRmi.getVideoItem("v12", null, null, null);
        DownloadLauncher.download(app, video, "card_menu", 0, "feed");
        DownloadRecord[] done = new DownloadRecord[1];
        assertTrue("the download completes", Screens.waitFor(() -> (done[0] = completed("v12")) != null));
        File file = new File(done[0].getFilePath());
        assertTrue(file.isFile());

        MainActivity main = HomeFeedJobTest.homeTab();
        ((TabHost) main.findViewById(R.id.au9)).setCurrentTabByTag("m_me");
        Screens.click(main, "Download");
        DownloadActivity center = Screens.open(DownloadActivity.class);
        Screens.click(center, "My cat meets the vacuum");

        DetailFeedListActivity page = Screens.open(DetailFeedListActivity.class);
        DetailFragment detail = (DetailFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertTrue("the video plays", Screens.waitFor(() -> detail.getVideoPlayPresenter().getPlayer() != null
                && detail.getVideoPlayPresenter().getPlayer().getPlaybackState() == 40));
        assertEquals("v12", detail.getVideoPlayPresenter().getItem().getId());
        assertEquals("the player was given the file on the device",
                DataSource.toDataSource(file.getAbsolutePath()), played.get(played.size() - 1));
    }

    private static DownloadRecord completed(String itemId) {
        return SettingsHolder.getInstance().getCompletedRecord(itemId);
    }
}
