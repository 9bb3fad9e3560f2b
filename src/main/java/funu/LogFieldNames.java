/*
 * Holds two fixed lists of column names used when logging records.
 */
package funu;

final class LogFieldNames {

	/**
	 * Has 29 names covering device, app, account and network attributes.
	 */
	public static final String[] reportFields = { "_id", "sdk_ver", "time_zone", "commit_id", "pid",
			"app_token", "app_id", "device_id", "release_channel", "app_ver_name", "app_ver_code", "os_name", "os_ver",
			"language", "country", "manufacturer", "device_model", "resolution", "net_type", "account", "app_device_id",
			"mac_address", "android_id", "imei", "cid_sn", "build_num", "mobile_data_type", "promotion_channel",
			"carrier" };
	/**
	 * Has 72 names: 8 fixed columns, then name1/value1 through name32/value32. Pair k sits at
	 * indexes 6+2k and 7+2k, so name1 is at 8 and value32 is at 71.
	 */
	public static final String[] eventFields = { "_id", "commit_id", "sn", "time", "type", "name", "label", "value",
			"name1", "value1", "name2", "value2", "name3", "value3", "name4", "value4", "name5", "value5", "name6",
			"value6", "name7", "value7", "name8", "value8", "name9", "value9", "name10", "value10", "name11", "value11",
			"name12", "value12", "name13", "value13", "name14", "value14", "name15", "value15", "name16", "value16",
			"name17", "value17", "name18", "value18", "name19", "value19", "name20", "value20", "name21", "value21",
			"name22", "value22", "name23", "value23", "name24", "value24", "name25", "value25", "name26", "value26",
			"name27", "value27", "name28", "value28", "name29", "value29", "name30", "value30", "name31", "value31",
			"name32", "value32" };
}
