package com.oblera.scm.evrezo.features.pushnotification.di

import com.bumptech.glide.annotation.GlideModule

/**
 * Used internally by Glide to configure the generated Glide API.
 */
@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule()
