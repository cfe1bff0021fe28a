/*
 * The image library's plugins (landscapist, served as com.github.skydoves:landscapist-android) under
 * the made-up name the decompiled files give them: g_2 = a plugin that draws while the image loads
 * (ImagePlugin.LoadingStatePlugin; LoadingPlugins.compose draws one with the caller's composer).
 */
package a30

import com.skydoves.landscapist.plugins.ImagePlugin

typealias g_2 = ImagePlugin.LoadingStatePlugin
