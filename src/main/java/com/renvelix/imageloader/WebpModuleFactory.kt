/*
 * Supplies a new WebpGlideModule instance on every invoke call.
 */
package com.renvelix.imageloader

import com.bumptech.glide.integration.webp.WebpGlideModule

import funu.ClickAction

internal object WebpModuleFactory : ClickAction<WebpGlideModule> {

    override fun invoke(): WebpGlideModule = WebpGlideModule()
}
