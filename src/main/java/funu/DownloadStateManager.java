/*
 * Tracks app downloads keyed by a portal string. taskMap keeps each DownloadRequest with its
 * portal, packageInfoMap a package name and path, and statusMap a numeric status. trackTask
 * records a request and may first replace the stored package name with the label read from the
 * downloaded archive. The mark methods change a portal's status and replace its notification
 * through NFHelper. They act only for portals whose name and path were both stored via
 * putPackageInfo.
 */
package funu;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.download.DownloadRequest;

public class DownloadStateManager {
  /**
   * Holder idiom: the instance is built when getInstance first touches this class, and class
   * initialization makes that happen once.
   */
  private static class SingletonHolder {
    private static DownloadStateManager INSTANCE = new DownloadStateManager();
  }

  public static DownloadStateManager getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private DownloadStateManager() {
  }

  /**
   * Keyed by DownloadRequest.getKey(), the same key trackTask passes to checkPackageUpdate as its
   * portal.
   */
  private Map<String, Pair<DownloadRequest, String>> taskMap = new HashMap<>();
  private Map<String, Pair<String, String>> packageInfoMap = new HashMap<>();

  private void checkPackageUpdate(String portal, String apkDownloadUrl, String filePath) {
    try {
      if (TextUtils.isEmpty(portal) || TextUtils.isEmpty(apkDownloadUrl))
        return;
      // Acts only when the name passed by trackTask equals the key. If the archive's label differs
      // from that name and the key already has package info, the label replaces the stored package
      // name and the path stays.
      if (apkDownloadUrl.equals(portal)) {
        File apkOrDirectory = new File(filePath);
        if (!apkOrDirectory.exists())
          return;
        if (!apkOrDirectory.isDirectory()) {
          PackageInfo pkg = ContextHolder.getContext().getPackageManager()
              .getPackageArchiveInfo(apkOrDirectory.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
          if (pkg == null)
            return;
          String name = getAppLabel(ContextHolder.getContext(), filePath, pkg);
          if (!TextUtils.isEmpty(name) && !name.equals(apkDownloadUrl)) {
            Pair<String, String> pair = packageInfoMap.get(portal);
            if (pair != null) {
              putPackageInfo(portal, name, pair.second);
            }
          }
        } else {
          // For a directory, the first entry that parses as an archive and has a non-empty,
          // different label wins. Entries that do not parse are skipped.
          for (File temp : apkOrDirectory.listFiles()) {
            PackageInfo pkg = ContextHolder.getContext().getPackageManager()
                .getPackageArchiveInfo(temp.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (pkg == null)
              continue;
            // The label comes from the entry's own file, so resource-based labels resolve from
            // that archive.
            String name = getAppLabel(ContextHolder.getContext(), temp.getAbsolutePath(), pkg);
            if (!TextUtils.isEmpty(name) && !name.equals(apkDownloadUrl)) {
              Pair<String, String> pair = packageInfoMap.get(portal);
              if (pair != null) {
                putPackageInfo(portal, name, pair.second);
                break;
              }
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Status per portal: markDownloading stores 1, markPending 2, markInstalled 3 and markCompleted
   * 4.
   */
  private Map<String, Integer> statusMap = new HashMap<>();

  private boolean hasPackageInfo(String portal) {
    Pair<String, String> pair = packageInfoMap.get(portal);
    // Both name and path must be non-empty. Every mark method and cancelNotification does nothing
    // otherwise.
    return pair != null && !TextUtils.isEmpty(pair.first) && !TextUtils.isEmpty(pair.second);
  }

  private String getPackageName(String portal) {
    Pair<String, String> pair = packageInfoMap.get(portal);
    return pair != null && !TextUtils.isEmpty(pair.first) ? pair.first : "";
  }

  public void putPackageInfo(String portal, String packageName, String packagePath) {
    packageInfoMap.put(portal, new Pair<String, String>(packageName, packagePath));
  }

  public String getPackagePath(String portal) {
    Pair<String, String> pair = packageInfoMap.get(portal);
    return pair != null && !TextUtils.isEmpty(pair.second) ? pair.second : "";
  }

  public Pair<DownloadRequest, String> getTask(String url) {
    return taskMap.get(url);
  }

  public void markDownloading(String portal, boolean isShowNotification) {
    // Each mark method cancels the notification tied to the package path before posting the one
    // for the new state.
    if (hasPackageInfo(portal)) {
      statusMap.put(portal, 1);
      NFHelper.init(ContextHolder.getContext());
      NFHelper.cancel(ContextHolder.getContext(), getPackagePath(portal));
      NFHelper
          .show(ContextHolder.getContext(), portal, getPackageName(portal), getPackagePath(portal), isShowNotification);
    }
  }

  public void markCompleted(String portal) {
    if (hasPackageInfo(portal)) {
      statusMap.put(portal, 4);
      NFHelper.init(ContextHolder.getContext());
      NFHelper.cancel(ContextHolder.getContext(), getPackagePath(portal));
      NFHelper.success(ContextHolder.getContext(), portal, getPackageName(portal), getPackagePath(portal));
    }
  }

  public void markInstalled(String portal) {
    if (hasPackageInfo(portal)) {
      statusMap.put(portal, 3);
      NFHelper.init(ContextHolder.getContext());
      NFHelper.cancel(ContextHolder.getContext(), getPackagePath(portal));
      NFHelper.install(ContextHolder.getContext(), getPackageName(portal), getPackagePath(portal));
    }
  }

  public void markPending(String portal) {
    if (hasPackageInfo(portal)) {
      // only can be one pending status task
      if (hasPending()) {
        markDownloading(portal, false);
      } else {
        statusMap.put(portal, 2);
        NFHelper.init(ContextHolder.getContext());
        NFHelper.cancel(ContextHolder.getContext(), getPackagePath(portal));
        NFHelper.pending(ContextHolder.getContext(), getPackageName(portal), getPackagePath(portal));
      }
    }
  }

  public void cancelNotification(String portal) {
    if (hasPackageInfo(portal)) {
      String name = getPackageName(portal);
      NotificationManager manager = (NotificationManager) ContextHolder.getContext()
          .getSystemService(Context.NOTIFICATION_SERVICE);
      // The notification id is the hash code of the package name, so only a notification posted
      // under that same id is cancelled.
      manager.cancel(name.hashCode());
    }
  }

  /**
   * Fallback order: null for no PackageInfo; the package name when ApplicationInfo is missing; the
   * non-localized label; the label resource read from the archive at filePath; the PackageManager
   * label; ApplicationInfo.name; finally the package name. A failed resource load only moves on to
   * the next step.
   */
  public static String getAppLabel(Context context, String filePath, PackageInfo packageInfo) {
    if (packageInfo == null)
      return null;
    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
    if (applicationInfo == null) {
      return packageInfo.packageName;
    }
    if (applicationInfo.nonLocalizedLabel != null) {
      return packageInfo.applicationInfo.nonLocalizedLabel.toString();
    }
    try {
      if (packageInfo.applicationInfo.labelRes != 0) {
        Resources resources = loadResourcesFrom(context, filePath);
        if (resources != null) {
          return resources.getText(packageInfo.applicationInfo.labelRes).toString();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    PackageManager pm = ContextHolder.getContext().getPackageManager();
    String label = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
    if (!TextUtils.isEmpty(label)) {
      return label;
    } else if (packageInfo.applicationInfo.name != null) {
      return packageInfo.applicationInfo.name;
    } else {
      return packageInfo.packageName;
    }
  }

  /**
   * Uses reflection because AssetManager's constructor and addAssetPath are not in the public SDK.
   * A new AssetManager is pointed at the archive, then wrapped in Resources with this context's
   * display metrics and configuration. Any failure returns null.
   */
  private static Resources loadResourcesFrom(Context context, String filePath) {
    try {
      DisplayMetrics metric = new DisplayMetrics();
      metric.setToDefaults();

      // load resources from apk
      Class<?> assetManagerClazz = Class.forName("android.content.res.AssetManager");
      Object am = assetManagerClazz.newInstance();
      Method method = assetManagerClazz.getDeclaredMethod("addAssetPath", String.class);
      method.invoke(am, filePath);
      Resources resources = context.getResources();
      Constructor<Resources> constructor = Resources.class
          .getConstructor(
              am.getClass(), resources.getDisplayMetrics().getClass(),
              resources.getConfiguration().getClass());
      return constructor
          .newInstance(
              am, resources.getDisplayMetrics(),
              resources.getConfiguration());
    } catch (Exception e) {
      return null;
    }
  }

  public void completeTask(String portal) {
    if (TextUtils.isEmpty(portal))
      return;
    // Only portals already in statusMap can be completed, and one already at 4 is left alone.
    // markCompleted only replaces the value of an existing key, which is not a structural change,
    // so the loop keeps iterating.
    for (Map.Entry<String, Integer> entry : statusMap.entrySet()) {
      if (portal.equals(entry.getKey()) && entry.getValue() != 4) {
        markCompleted(entry.getKey());
      }
    }
  }

  private boolean hasPending() {
    for (Integer temp : statusMap.values()) {
      if (temp == 2) {
        return true;
      }
    }
    return false;
  }

  public void trackTask(DownloadRequest request, String portal) {
    // The label check runs before the request is stored, and it can only rename a key whose
    // package info was put earlier.
    checkPackageUpdate(request.getKey(), request.getName(), request.getFilePath());
    taskMap.put(request.getKey(), new Pair<DownloadRequest, String>(request, portal));
  }
}
