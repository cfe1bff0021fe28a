package com.oblera.scm.evrezo.di

import com.bumptech.glide.module.AppGlideModule as PollContent

/**
 * GlideModule definition.
 */
@com.bumptech.glide.annotation.GlideModule
class AppGlideModule : PollContent()
