/*
 * Holds the ordered column names of a device and app information table: the row id, then SDK, app,
 * OS, locale, hardware, network and identifier fields.
 */
package funu;

final class DeviceInfoColumns {
    public static final String[] columnNames = {"_id", "sdk_ver", "time_zone", "commit_id", "pid", "app_token", "app_id", "device_id", "release_channel", "app_ver_name", "app_ver_code", "os_name", "os_ver", "language", "country", "manufacturer", "device_model", "resolution", "net_type", "account", "app_device_id", "mac_address", "android_id", "imei", "cid_sn", "build_num", "mobile_data_type", "promotion_channel", "carrier"};
}
