/*
 * Builds an Intent for a discussion ad from a Bundle of arguments.
 */
package com.oblera.scm.evrezo.provider;

import android.content.Intent;
import android.os.Bundle;

public interface DiscussionAdIntentProvider {

    Intent newDiscussionAdIntentProvider(Bundle arguments);
}
