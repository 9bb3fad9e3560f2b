/*
 * Computes short app hashes from the package's signing signatures: getPackageHashes reads each
 * signature from PackageManager and passes it with the package name to hashPackage. hashPackage
 * turns that pair into an 11-character Base64 string. Failures are logged under TAG rather than
 * thrown.
 */
package funu;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public class AppSignatureHelper extends ContextWrapper {
    public static final String TAG = "OV";

    public AppSignatureHelper(Context context) {
        super(context);
    }

    /**
     * 获取当前app的hashcode
     */
    public ArrayList<String> getPackageHashes() {
        // Stays empty and is still returned if the package lookup fails, so callers get an empty
        // list rather than an exception.
        ArrayList<String> appCodes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            Signature[] signatures = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES).signatures;
            for (Signature signature : signatures) {
                String hash = hashPackage(packageName, signature.toCharsString());
                if (hash != null) {
                    // Formatting with "%s" yields the hash string unchanged.
                    appCodes.add(String.format("%s", hash));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to find package to obtain hash.", e);
        }
        return appCodes;
    }

    private static String hashPackage(String packageName, String signature) {
        // The digest input is the package name and the signature's character form, joined by one
        // space.
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest digester = MessageDigest.getInstance("SHA-256");
            digester.update(appInfo.getBytes(StandardCharsets.UTF_8));
            byte[] hash = digester.digest();
            //应用签名验证码为11位
            String hashCode = Base64.encodeToString(Arrays.copyOfRange(hash, 0, 9), Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11);
            Log.d(TAG, String.format("pkg: %s -- hash: %s", packageName, hashCode));
            return hashCode;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
        }
        // Reached only when SHA-256 is unavailable; getPackageHashes skips a null result.
        return null;
    }
}
