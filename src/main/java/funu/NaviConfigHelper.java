/*
 * Persists one serialized MainConfigEntry in the app's private files directory and builds fixed
 * lists of navigation tabs. saveMainConfig, loadMainConfig and deleteMainConfig all resolve the
 * same file from FILE_CONFIG_MAIN, so a load returns what the last save wrote until a delete
 * removes it. Tab lists are rebuilt from string resources through AppContext on each call. For the
 * home tab, the chosen list depends on the product flavor name.
 */
package funu;

import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.Utils;
import com.talnero.entity.NaviEntity;
import com.talnero.rmi.entity.main.MainConfigEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class NaviConfigHelper {
    /**
     * Name of the file under getFilesDir() shared by save, load and delete; its bytes are written
     * by ObjectOutputStream.
     */
    private static final String FILE_CONFIG_MAIN = "main_config_entity.xml";

    /**
     * Overwrites the file with entry serialized by ObjectOutputStream. Errors are logged, not
     * thrown, so a caller cannot tell a failed save from a good one; entry and everything it
     * references must be Serializable, or writeObject throws and only the log records it.
     */
    public static void saveMainConfig(MainConfigEntry entry) {
        File file = new File(AppContext.getContext().getFilesDir(), FILE_CONFIG_MAIN);
        try {
            // If the file cannot be created, the method returns before any stream is opened and
            // nothing is logged.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            return;
        }
        FileOutputStream fileStream = null;
        ObjectOutputStream objectStream = null;
        try {
            // Opening FileOutputStream truncates the file, so the previous entry is lost even if
            // the write below then fails.
            fileStream = new FileOutputStream(file);
            objectStream = new ObjectOutputStream(fileStream);
            objectStream.writeObject(entry);
            Logger.log("MainStoreHelper", "writeMainConfigToFile  success");
        } catch (Exception e) {
            Logger.log("MainStoreHelper", "writeMainConfigToFile  " + e.toString());
        } finally {
            // The object stream is closed before the file stream beneath it, which flushes its
            // buffered bytes first; either variable may still be null if an earlier constructor
            // threw.
            Utils.close(objectStream);
            Utils.close(fileStream);
        }
    }

    /**
     * Returns null both when the file is missing and on any read, deserialization or cast failure,
     * such as a file left truncated by a failed save, so null does not distinguish never saved
     * from unreadable.
     */
    public static MainConfigEntry loadMainConfig() {
        File file = new File(AppContext.getContext().getFilesDir(), FILE_CONFIG_MAIN);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileStream = null;
        ObjectInputStream objectStream = null;
        try {
            fileStream = new FileInputStream(file);
            objectStream = new ObjectInputStream(fileStream);
            // Assumes the first object in the stream is a MainConfigEntry; any other type raises
            // ClassCastException, which the catch turns into null.
            MainConfigEntry entry = (MainConfigEntry) objectStream.readObject();
            Logger.log("MainStoreHelper", "readMainConfigFormFile  success");
            return entry;
        } catch (Exception e) {
            Logger.log("MainStoreHelper", "readMainConfigFormFile  " + e.toString());
            return null;
        } finally {
            Utils.close(objectStream);
            Utils.close(fileStream);
        }
    }

    /**
     * After this, the next loadMainConfig returns null; the boolean from delete is ignored, so a
     * failed delete is silent.
     */
    public static void deleteMainConfig() {
        File file = new File(AppContext.getContext().getFilesDir(), FILE_CONFIG_MAIN);
        if (file.exists()) {
            file.delete();
        }
    }

    // Built-in navigation tabs for the given main tab id; unknown ids give an empty list.
    public static List<NaviEntity> getNaviEntities(String str) {
        ArrayList arrayList = new ArrayList();
        // c records the matched case, 0 home, 1 movie, 2 subs; its start value 65535 matches none
        // of them, so any other id falls through to the empty list.
        char c = 65535;
        // Each hash constant is only a prefilter paired with an equals test on a literal, so a
        // colliding string still leaves c unmatched; str must not be null because hashCode is
        // called on it directly.
        int hashCode = str.hashCode();
        if (hashCode != -1083446927) {
            if (hashCode != -1083113787) {
                if (hashCode == 777510110 && str.equals("m_movie")) {
                    c = 1;
                }
            } else if (str.equals("m_subs")) {
                c = 2;
            }
        } else if (str.equals("m_home")) {
            c = 0;
        }
        if (c == 0) {
            // The funu flavor gets 9 home entries and any other flavor 15; both lists start with
            // the subscription entry and then the home entry, and only those two get setBuildIn.
            if ("funu".equals(ProductFlavor.getName())) {
                NaviEntity naviEntity = new NaviEntity("s_subscription", AppContext.getContext().getString(R.string.ko), false, NaviEntity.EntryType.FIXED);
                naviEntity.setType("subscription");
                naviEntity.setBuildIn();
                arrayList.add(naviEntity);
                // In both home lists this is the only entry passing true as the third argument;
                // the category entries after it pass false.
                NaviEntity naviEntity2 = new NaviEntity("m_home", AppContext.getContext().getString(R.string.l0), true, NaviEntity.EntryType.FIXED);
                naviEntity2.setBuildIn();
                arrayList.add(naviEntity2);
                arrayList.add(new NaviEntity("c_M1Tr", AppContext.getContext().getString(R.string.kn), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1Qk", AppContext.getContext().getString(R.string.kq), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1QB", AppContext.getContext().getString(R.string.l_), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1Rn", AppContext.getContext().getString(R.string.l8), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1Sp", AppContext.getContext().getString(R.string.ks), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1RD", AppContext.getContext().getString(R.string.kt), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1SF", AppContext.getContext().getString(R.string.kx), false, NaviEntity.EntryType.FIXED));
            } else {
                NaviEntity naviEntity3 = new NaviEntity("s_subscription", AppContext.getContext().getString(R.string.ko), false, NaviEntity.EntryType.FIXED);
                naviEntity3.setType("subscription");
                naviEntity3.setBuildIn();
                arrayList.add(naviEntity3);
                NaviEntity naviEntity4 = new NaviEntity("m_home", AppContext.getContext().getString(R.string.l0), true, NaviEntity.EntryType.FIXED);
                naviEntity4.setBuildIn();
                arrayList.add(naviEntity4);
                arrayList.add(new NaviEntity("c_M1Sp", AppContext.getContext().getString(R.string.ks), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1Tb", AppContext.getContext().getString(R.string.kw), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1QR", AppContext.getContext().getString(R.string.kl), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1SF", AppContext.getContext().getString(R.string.kx), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1RI", AppContext.getContext().getString(R.string.kj), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1Rn", AppContext.getContext().getString(R.string.km), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1Tr", AppContext.getContext().getString(R.string.kn), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1Pz", AppContext.getContext().getString(R.string.l4), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_KVGW", AppContext.getContext().getString(R.string.l7), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1QB", AppContext.getContext().getString(R.string.l_), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1RY", AppContext.getContext().getString(R.string.kr), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1Tg", AppContext.getContext().getString(R.string.ku), false, NaviEntity.EntryType.FIXED));
                arrayList.add(new NaviEntity("c_M1Tw", AppContext.getContext().getString(R.string.kz), false, NaviEntity.EntryType.FIXED));
            }
        } else if (c == 1) {
            // The movie list has 10 entries: the movie tab first, passing true and marked
            // built-in, then nine category entries passing false.
            NaviEntity naviEntity5 = new NaviEntity("m_movie", AppContext.getContext().getString(R.string.ajn), true, NaviEntity.EntryType.FIXED);
            naviEntity5.setBuildIn();
            arrayList.add(naviEntity5);
            arrayList.add(new NaviEntity("c_KVFo", AppContext.getContext().getString(R.string.ak5), false, NaviEntity.EntryType.FIXED));
            arrayList.add(new NaviEntity("c_KVEC", AppContext.getContext().getString(R.string.l0), false, NaviEntity.EntryType.FIXED));
            // The only upper-cased label here; toUpperCase with no argument uses the default
            // locale.
            arrayList.add(new NaviEntity("c_KVES", AppContext.getContext().getString(R.string.h7).toUpperCase(), false, NaviEntity.EntryType.FIXED));
            arrayList.add(new NaviEntity("c_KVGb", AppContext.getContext().getString(R.string.ak4), false, NaviEntity.EntryType.FIXED));
            arrayList.add(new NaviEntity("c_KVGr", AppContext.getContext().getString(R.string.ajd), false, NaviEntity.EntryType.FIXED));
            arrayList.add(new NaviEntity("c_KVFF", AppContext.getContext().getString(R.string.aj7), false, NaviEntity.EntryType.FIXED));
            arrayList.add(new NaviEntity("c_KVFV", AppContext.getContext().getString(R.string.ajg), false, NaviEntity.EntryType.FIXED));
            arrayList.add(new NaviEntity("c_KVHd", AppContext.getContext().getString(R.string.akc), false, NaviEntity.EntryType.FIXED));
            arrayList.add(new NaviEntity("c_KVHt", AppContext.getContext().getString(R.string.ajs), false, NaviEntity.EntryType.FIXED));
        } else if (c == 2) {
            // The two subs entries use the five-argument constructor, passing the id again and
            // tab_subs instead of a boolean; only the follow entry gets setBuildIn.
            NaviEntity naviEntity6 = new NaviEntity("s_follow", AppContext.getContext().getString(R.string.afn), "s_follow", "tab_subs", NaviEntity.EntryType.FIXED);
            naviEntity6.setBuildIn();
            arrayList.add(naviEntity6);
            arrayList.add(new NaviEntity("s_recommend", AppContext.getContext().getString(R.string.l0), "s_recommend", "tab_subs", NaviEntity.EntryType.FIXED));
        }
        return arrayList;
    }

    /**
     * Builds a new entry like the home entry in getNaviEntities, except that setBuildIn is not
     * called on it.
     */
    public static NaviEntity createHomeNavi() {
        NaviEntity naviEntity = new NaviEntity("m_home", AppContext.getContext().getString(R.string.l0), true, NaviEntity.EntryType.FIXED);
        return naviEntity;
    }
}
