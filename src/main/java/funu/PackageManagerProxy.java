/*
 * Stands in for the platform PackageManager by forwarding calls to the manager from
 * AppContext.getContext(). That manager is looked up again on every call rather than held in a
 * field. Arguments, return values and NameNotFoundException pass through unchanged, so callers see
 * the platform's behaviour. The one exception is getApplicationInfo, which can answer a metadata
 * request for this app's own package from the static AppInfoCache.applicationInfo instead of
 * asking the platform. The proxy keeps no fields of its own, so it needs no particular call order.
 */
package funu;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ChangedPackages;
import android.content.pm.FeatureInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;
import android.content.pm.VersionedPackage;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Log;

import com.talnero.core.lang.AppContext;

import java.util.List;

public class PackageManagerProxy extends PackageManager {

    /**
     * Void forwarders like this one return as soon as the platform call returns, and nothing is
     * recorded in the proxy.
     */
    @Override
    public void addPackageToPreferred(String packageName) {
        AppContext.getContext().getPackageManager().addPackageToPreferred(packageName);
    }

    /**
     * The boolean is the platform's own answer, returned without interpretation.
     */
    @Override
    public boolean addPermission(PermissionInfo permissionInfo) {
        return AppContext.getContext().getPackageManager().addPermission(permissionInfo);
    }

    /**
     * Same pass-through as addPermission, and the asynchronous variant's result is likewise
     * returned unchanged.
     */
    @Override
    public boolean addPermissionAsync(PermissionInfo permissionInfo) {
        return AppContext.getContext().getPackageManager().addPermissionAsync(permissionInfo);
    }

    /**
     * All four arguments, including the ComponentName array, are handed over as the same
     * references.
     */
    @Override
    public void addPreferredActivity(IntentFilter intentFilter, int i,
                                     ComponentName[] componentNames, ComponentName componentName) {
        AppContext.getContext().getPackageManager().addPreferredActivity(intentFilter,
            i, componentNames, componentName);
    }

    @Override
    public boolean canRequestPackageInstalls() {
        return AppContext.getContext().getPackageManager().canRequestPackageInstalls();
    }

    /**
     * The input array is passed by reference, and the returned array is whatever the platform
     * builds.
     */
    @Override
    public String[] canonicalToCurrentPackageNames(String[] names) {
        return AppContext.getContext().getPackageManager().canonicalToCurrentPackageNames(names);
    }

    /**
     * Returns the platform's grant code, such as PackageManager.PERMISSION_GRANTED or
     * PERMISSION_DENIED, without mapping it.
     */
    @Override
    public int checkPermission(String permName, String pkgName) {
        return AppContext.getContext().getPackageManager().checkPermission(permName, pkgName);
    }

    /**
     * Compares signatures by package name; the overload taking two uids near the end is a separate
     * forward of the same kind.
     */
    @Override
    public int checkSignatures(String pkg1, String pkg2) {
        return AppContext.getContext().getPackageManager().checkSignatures(pkg1, pkg2);
    }

    @Override
    public void clearInstantAppCookie() {
        AppContext.getContext().getPackageManager().clearInstantAppCookie();
    }

    @Override
    public void clearPackagePreferredActivities(String packageName) {
        AppContext.getContext().getPackageManager().clearPackagePreferredActivities(packageName);
    }

    /**
     * Inverse of canonicalToCurrentPackageNames above, and it also forwards the array without
     * copying it on this side.
     */
    @Override
    public String[] currentToCanonicalPackageNames(String[] names) {
        return AppContext.getContext().getPackageManager().currentToCanonicalPackageNames(names);
    }

    /**
     * Arguments go through in the same order, so the delay in milliseconds stays the third
     * parameter.
     */
    @Override
    public void extendVerificationTimeout(int id, int verificationCodeAtTimeout, long millisecondsToDelay) {
        AppContext.getContext().getPackageManager().extendVerificationTimeout(id,
            verificationCodeAtTimeout, millisecondsToDelay);
    }

    /**
     * Component lookups such as this throw NameNotFoundException from the platform, and the proxy
     * neither catches nor wraps it.
     */
    @Override
    public Drawable getActivityBanner(ComponentName componentName) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getActivityBanner(componentName);
    }

    @Override
    public Drawable getActivityIcon(ComponentName componentName) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getActivityIcon(componentName);
    }

    /**
     * The int is a flags mask passed as is, and no flag is added or removed here.
     */
    @Override
    public ActivityInfo getActivityInfo(ComponentName componentName, int i) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getActivityInfo(componentName, i);
    }

    @Override
    public Drawable getActivityLogo(ComponentName componentName) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getActivityLogo(componentName);
    }

    @Override
    public List<PermissionGroupInfo> getAllPermissionGroups(int i) {
        return AppContext.getContext().getPackageManager().getAllPermissionGroups(i);
    }

    @Override
    public Drawable getApplicationBanner(ApplicationInfo applicationInfo) {
        return AppContext.getContext().getPackageManager().getApplicationBanner(applicationInfo);
    }

    /**
     * Returns a platform enabled-state constant, such as COMPONENT_ENABLED_STATE_DEFAULT, without
     * mapping it.
     */
    @Override
    public int getApplicationEnabledSetting(String packageName) {
        return AppContext.getContext().getPackageManager().getApplicationEnabledSetting(packageName);
    }

    @Override
    public Drawable getApplicationIcon(ApplicationInfo applicationInfo) {
        return AppContext.getContext().getPackageManager().getApplicationIcon(applicationInfo);
    }

    /**
     * The cache needs an exact match. For this app's package with flags equal to GET_META_DATA, a
     * non-null cached value is returned. Flags such as GET_META_DATA | GET_SHARED_LIBRARY_FILES
     * fail the == test and go to the platform, and so does any other package name. A null
     * packageName compares unequal to the own name under TextUtils.equals and also reaches the
     * platform call.
     */
    @Override
    public ApplicationInfo getApplicationInfo(String packageName, int i) throws NameNotFoundException {
        // Own package with GET_META_DATA is served from the cached ApplicationInfo when available
        if(TextUtils.equals(packageName, AppContext.getContext().getPackageName())&&i== PackageManager.GET_META_DATA){
            // The static field is read once into a local, so the null check and the return see the
            // same value even if the field changes between them.
            ApplicationInfo cached = AppInfoCache.applicationInfo;
            // A null cache is not an error: control falls through to the platform query below, as
            // if the flags had not matched.
            if(cached!=null){
                // Logged through Log.e under the class's tag, so every cache hit leaves one log
                // line.
                Log.e("PackageManagerProxy", "  getApplicationInfo  use cache");
                // The cached instance itself is returned, not a copy. Every caller on this path
                // shares one object, and a change made by one caller is seen by the others.
                return cached;
            }
        }
        // Reached for other packages, other flag values or an empty cache, and logged under the
        // same tag before the query.
        Log.e("PackageManagerProxy", "  getApplicationInfo  Origin");
        // A package the platform cannot find raises NameNotFoundException here, and it passes to
        // the caller; the cache path above never throws.
        return AppContext.getContext().getPackageManager().getApplicationInfo(packageName, i);
    }

    @Override
    public CharSequence getApplicationLabel(ApplicationInfo applicationInfo) {
        return AppContext.getContext().getPackageManager().getApplicationLabel(applicationInfo);
    }

    @Override
    public Drawable getApplicationLogo(ApplicationInfo applicationInfo) {
        return AppContext.getContext().getPackageManager().getApplicationLogo(applicationInfo);
    }

    @Override
    public ChangedPackages getChangedPackages(int sequenceNumber) {
        return AppContext.getContext().getPackageManager().getChangedPackages(sequenceNumber);
    }

    @Override
    public int getComponentEnabledSetting(ComponentName componentName) {
        return AppContext.getContext().getPackageManager().getComponentEnabledSetting(componentName);
    }

    @Override
    public Drawable getDefaultActivityIcon() {
        return AppContext.getContext().getPackageManager().getDefaultActivityIcon();
    }

    /**
     * The three lookup arguments reach the platform together, and resId is not checked here.
     */
    @Override
    public Drawable getDrawable(String packageName, int resId, ApplicationInfo applicationInfo) {
        return AppContext.getContext().getPackageManager().getDrawable(packageName, resId,
            applicationInfo);
    }

    /**
     * The platform builds the list on each call and the proxy keeps no copy, so every call queries
     * again.
     */
    @Override
    public List<ApplicationInfo> getInstalledApplications(int flags) {
        return AppContext.getContext().getPackageManager().getInstalledApplications(flags);
    }

    @Override
    public List<PackageInfo> getInstalledPackages(int flags) {
        // Works like getInstalledApplications: no caching, a fresh platform query each time.
        return AppContext.getContext().getPackageManager().getInstalledPackages(flags);
    }

    @Override
    public String getInstallerPackageName(String packageName) {
        return AppContext.getContext().getPackageManager().getInstallerPackageName(packageName);
    }

    /**
     * The byte array is returned as the platform gives it, and the proxy applies no size check of
     * its own.
     */
    @Override
    public byte[] getInstantAppCookie() {
        return AppContext.getContext().getPackageManager().getInstantAppCookie();
    }

    @Override
    public int getInstantAppCookieMaxBytes() {
        return AppContext.getContext().getPackageManager().getInstantAppCookieMaxBytes();
    }

    @Override
    public InstrumentationInfo getInstrumentationInfo(ComponentName componentName, int i) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getInstrumentationInfo(componentName, i);
    }

    /**
     * A package with no launch activity yields the platform's null unchanged.
     */
    @Override
    public Intent getLaunchIntentForPackage(String packageName) {
        return AppContext.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
    }

    @Override
    public Intent getLeanbackLaunchIntentForPackage(String packageName) {
        return AppContext.getContext().getPackageManager().getLeanbackLaunchIntentForPackage(packageName);
    }

    @Override
    public String getNameForUid(int uid) {
        return AppContext.getContext().getPackageManager().getNameForUid(uid);
    }

    @Override
    public int[] getPackageGids(String packageName) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getPackageGids(packageName);
    }

    /**
     * Unlike getApplicationInfo, package info for this app's own package is never served from a
     * cache; every request goes to the platform.
     */
    @Override
    public PackageInfo getPackageInfo(String packageName, int i) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getPackageInfo(packageName, i);
    }

    @Override
    public PackageInstaller getPackageInstaller() {
        return AppContext.getContext().getPackageManager().getPackageInstaller();
    }

    /**
     * The name and flags mask go through unchanged, and an unknown package raises
     * NameNotFoundException from the platform.
     */
    @Override
    public int getPackageUid(String packageName, int flags) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getPackageUid(packageName, flags);

    }

    @Override
    public String[] getPackagesForUid(int uid) {
        return AppContext.getContext().getPackageManager().getPackagesForUid(uid);
    }

    /**
     * The permissions array is forwarded by reference together with the flags.
     */
    @Override
    public List<PackageInfo> getPackagesHoldingPermissions(String[] permissions, int flags) {
        return AppContext.getContext().getPackageManager().getPackagesHoldingPermissions(permissions, flags);
    }

    @Override
    public PermissionGroupInfo getPermissionGroupInfo(String name, int flags) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getPermissionGroupInfo(name, flags);
    }

    @Override
    public PermissionInfo getPermissionInfo(String permName, int flags) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getPermissionInfo(permName, flags);
    }

    /**
     * The two lists are outputs owned by the caller and filled by the platform. The proxy passes
     * the same references, so the caller sees the filled entries.
     */
    @Override
    public int getPreferredActivities(List<IntentFilter> listFilters, List<ComponentName> list, String packageName) {
        return AppContext.getContext().getPackageManager().getPreferredActivities(listFilters,
            list, packageName);
    }

    @Override
    public List<PackageInfo> getPreferredPackages(int flags) {
        return AppContext.getContext().getPackageManager().getPreferredPackages(flags);
    }

    @Override
    public ProviderInfo getProviderInfo(ComponentName componentName, int i) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getProviderInfo(componentName, i);
    }

    @Override
    public ActivityInfo getReceiverInfo(ComponentName componentName, int i) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getReceiverInfo(componentName, i);
    }

    /**
     * Resource lookups are not cached either; each call fetches the manager and asks again.
     */
    @Override
    public Resources getResourcesForActivity(ComponentName componentName) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getResourcesForActivity(componentName);
    }

    @Override
    public Resources getResourcesForApplication(ApplicationInfo applicationInfo) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getResourcesForApplication(applicationInfo);
    }

    @Override
    public ServiceInfo getServiceInfo(ComponentName componentName, int i) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getServiceInfo(componentName, i);
    }

    @Override
    public List<SharedLibraryInfo> getSharedLibraries(int dump) {
        return AppContext.getContext().getPackageManager().getSharedLibraries(dump);
    }

    @Override
    public FeatureInfo[] getSystemAvailableFeatures() {
        return AppContext.getContext().getPackageManager().getSystemAvailableFeatures();
    }

    @Override
    public String[] getSystemSharedLibraryNames() {
        return AppContext.getContext().getPackageManager().getSystemSharedLibraryNames();

    }

    /**
     * Forwards the package name, resource id and ApplicationInfo as given, and the platform
     * resolves the id against them.
     */
    @Override
    public CharSequence getText(String packageName, int resid, ApplicationInfo applicationInfo) {
        return AppContext.getContext().getPackageManager().getText(packageName, resid, applicationInfo);
    }

    /**
     * The badge arguments, including the Rect location and the density, are forwarded in their
     * original order.
     */
    @Override
    public Drawable getUserBadgedDrawableForDensity(Drawable drawable, UserHandle user, Rect badgeLocation, int badgeDensity) {
        return AppContext.getContext().getPackageManager().getUserBadgedDrawableForDensity(drawable,
            user, badgeLocation, badgeDensity);
    }

    @Override
    public Drawable getUserBadgedIcon(Drawable drawable, UserHandle user) {
        return AppContext.getContext().getPackageManager().getUserBadgedIcon(drawable, user);
    }

    @Override
    public CharSequence getUserBadgedLabel(CharSequence label, UserHandle user) {
        return AppContext.getContext().getPackageManager().getUserBadgedLabel(label, user);
    }

    /**
     * The parser comes from the platform, so closing it remains the caller's job, just as with a
     * direct call.
     */
    @Override
    public XmlResourceParser getXml(String packageName, int resid, ApplicationInfo applicationInfo) {
        return AppContext.getContext().getPackageManager().getXml(packageName, resid, applicationInfo);
    }

    /**
     * Single-argument feature check; the overload that also takes a version, near the end,
     * forwards separately.
     */
    @Override
    public boolean hasSystemFeature(String name) {
        return AppContext.getContext().getPackageManager().hasSystemFeature(name);
    }

    @Override
    public boolean isInstantApp() {
        return AppContext.getContext().getPackageManager().isInstantApp();
    }

    @Override
    public boolean isPermissionRevokedByPolicy(String permName, String pkgName) {
        return AppContext.getContext().getPackageManager().isPermissionRevokedByPolicy(permName, pkgName);
    }

    @Override
    public boolean isSafeMode() {
        return AppContext.getContext().getPackageManager().isSafeMode();
    }

    /**
     * Intent queries such as this return the platform's list directly, and the Intent is neither
     * copied nor altered.
     */
    @Override
    public List<ResolveInfo> queryBroadcastReceivers(Intent intent, int flags) {
        return AppContext.getContext().getPackageManager().queryBroadcastReceivers(intent, flags);
    }

    @Override
    public List<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
        return AppContext.getContext().getPackageManager().queryContentProviders(processName, uid, flags);
    }

    @Override
    public List<InstrumentationInfo> queryInstrumentation(String targetPackage, int flags) {
        return AppContext.getContext().getPackageManager().queryInstrumentation(targetPackage, flags);
    }

    @Override
    public List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        return AppContext.getContext().getPackageManager().queryIntentActivities(intent, flags);
    }

    /**
     * The caller, the specifics array and the Intent are handed over as received, and the result
     * order is whatever the platform produces.
     */
    @Override
    public List<ResolveInfo> queryIntentActivityOptions(ComponentName caller, Intent[] specifics, Intent intent, int flags) {
        return AppContext.getContext().getPackageManager().queryIntentActivityOptions(caller, specifics, intent, flags);
    }

    @Override
    public List<ResolveInfo> queryIntentContentProviders(Intent intent, int flags) {
        return AppContext.getContext().getPackageManager().queryIntentContentProviders(intent, flags);
    }

    @Override
    public List<ResolveInfo> queryIntentServices(Intent intent, int flags) {
        return AppContext.getContext().getPackageManager().queryIntentServices(intent, flags);
    }

    /**
     * Declared to throw NameNotFoundException, which an unknown group name raises from the
     * platform call.
     */
    @Override
    public List<PermissionInfo> queryPermissionsByGroup(String groupName, int flags) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().queryPermissionsByGroup(groupName, flags);
    }

    /**
     * Mirror of addPackageToPreferred: void, with no local bookkeeping to keep in sync.
     */
    @Override
    public void removePackageFromPreferred(String packageName) {
        AppContext.getContext().getPackageManager().removePackageFromPreferred(packageName);
    }

    @Override
    public void removePermission(String name) {
        AppContext.getContext().getPackageManager().removePermission(name);
    }

    /**
     * Returns the platform's best match, or its null when nothing resolves.
     */
    @Override
    public ResolveInfo resolveActivity(Intent intent, int flags) {
        return AppContext.getContext().getPackageManager().resolveActivity(intent, flags);
    }

    @Override
    public ProviderInfo resolveContentProvider(String name, int flags) {
        return AppContext.getContext().getPackageManager().resolveContentProvider(name, flags);

    }

    @Override
    public ResolveInfo resolveService(Intent intent, int flags) {
        return AppContext.getContext().getPackageManager().resolveService(intent, flags);
    }

    /**
     * The category hint is an int constant forwarded without a range check here.
     */
    @Override
    public void setApplicationCategoryHint(String packageName, int categoryHint) {
        AppContext.getContext().getPackageManager().setApplicationCategoryHint(packageName, categoryHint);
    }

    /**
     * newState and flags are forwarded without checks, so any validation happens in the platform
     * call.
     */
    @Override
    public void setApplicationEnabledSetting(String packageName, int newState, int flags) {
        AppContext.getContext().getPackageManager().setApplicationEnabledSetting(packageName, newState,
            flags);
    }

    /**
     * Same shape as setApplicationEnabledSetting, but for a single component.
     */
    @Override
    public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags) {
        AppContext.getContext().getPackageManager().setComponentEnabledSetting(componentName, newState,
            flags);
    }

    @Override
    public void setInstallerPackageName(String targetPackage, String installerPackageName) {
        AppContext.getContext().getPackageManager().setInstallerPackageName(targetPackage, installerPackageName);
    }

    /**
     * The cookie array is passed by reference, and this side makes no size check against
     * getInstantAppCookieMaxBytes.
     */
    @Override
    public void updateInstantAppCookie(byte[] cookie) {
        AppContext.getContext().getPackageManager().updateInstantAppCookie(cookie);
    }

    @Override
    public void verifyPendingInstall(int id, int verificationCode) {
        AppContext.getContext().getPackageManager().verifyPendingInstall(id, verificationCode);
    }

    /**
     * Uid overload of checkSignatures; the two overloads forward independently and share no code.
     */
    @Override
    public int checkSignatures(int uid1, int uid2) {
        return AppContext.getContext().getPackageManager().checkSignatures(uid1, uid2);
    }

    /**
     * The Intent-based overloads of the activity drawable getters start here, each a direct
     * forward like its ComponentName counterpart.
     */
    @Override
    public Drawable getActivityBanner(Intent intent) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getActivityBanner(intent);
    }

    @Override
    public Drawable getActivityIcon(Intent intent) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getActivityIcon(intent);
    }

    @Override
    public Drawable getActivityLogo(Intent intent) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getActivityLogo(intent);
    }

    /**
     * These package-name overloads declare NameNotFoundException for unknown names, unlike the
     * ApplicationInfo overloads above, which declare no exception.
     */
    @Override
    public Drawable getApplicationBanner(String packageName) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getApplicationBanner(packageName);
    }

    @Override
    public Drawable getApplicationIcon(String packageName) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getApplicationIcon(packageName);
    }

    @Override
    public Drawable getApplicationLogo(String packageName) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getApplicationLogo(packageName);
    }

    @Override
    public int[] getPackageGids(String packageName, int flags) throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getPackageGids(packageName, flags);
    }

    /**
     * VersionedPackage overload with no cache shortcut, even for this app's own package.
     */
    @Override
    public PackageInfo getPackageInfo(VersionedPackage versionedPackage, int flags)
        throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getPackageInfo(versionedPackage, flags);
    }

    /**
     * String overload of getResourcesForApplication; like the ApplicationInfo overload, it
     * forwards and declares NameNotFoundException.
     */
    @Override
    public Resources getResourcesForApplication(String packageName)
        throws NameNotFoundException {
        return AppContext.getContext().getPackageManager().getResourcesForApplication(packageName);
    }

    /**
     * The version argument is passed through, and the single-argument hasSystemFeature earlier is
     * a separate forward.
     */
    @Override
    public boolean hasSystemFeature(String name, int version) {
        return AppContext.getContext().getPackageManager().hasSystemFeature(name, version);
    }

    /**
     * Checks a named package, unlike the no-argument isInstantApp, which asks about the calling
     * app.
     */
    @Override
    public boolean isInstantApp(String packageName) {
        return AppContext.getContext().getPackageManager().isInstantApp(packageName);
    }
}
