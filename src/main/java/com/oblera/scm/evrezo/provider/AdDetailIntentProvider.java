/*
 * Turns a Bundle of arguments into an Intent; implementers choose the target.
 */
package com.oblera.scm.evrezo.provider;

import android.content.Intent;
import android.os.Bundle;

public interface AdDetailIntentProvider {
    Intent newAdDetailIntent(Bundle arguments);
}
