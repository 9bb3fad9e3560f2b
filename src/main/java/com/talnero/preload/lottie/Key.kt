/*
 * Lists the Lottie animations to preload, with asset JSON path, optional image folder and source;
 * preloadAll loads only source 1, the default.
 */
package com.talnero.preload.lottie

enum class Key(
    val jsonPath: String,
    val imageFolder: String? = null,
    val source: Int = 1
) {
    /**
     * 下拉
     */
    PULL_DOWN_LOTTIE("pull_to_refresh/pull_down.json", "pull_to_refresh/images"),

    /**
     * 刷新
     */
    PULL_REFRESH_LOTTIE("pull_to_refresh/refreshing.json", "pull_to_refresh/images");
}
