package funu;

/**
 * The ad loaders' name for the app package checks of com.talnero.core.utils.PackageUtils.
 */
public class PackageUtils extends com.talnero.core.utils.PackageUtils {
}
