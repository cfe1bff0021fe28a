package com.oblera.scm.evrezo.di

import imageloading.PollContent

/**
 * GlideModule definition.
 */
@com.bumptech.glide.annotation.GlideModule
class AppGlideModule : PollContent(0)
