/*
 * Adds nothing to FileProvider; it only supplies a separate provider class.
 */
package com.oblera.scm.evrezo.features.messaging;

import androidx.core.content.FileProvider;

public final class MessagingFileProvider extends FileProvider {
}
