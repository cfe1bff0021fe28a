/*
 * Groups the legal-info setter, I/O scheduler provider and event tracker so declaration handlers
 * receive them together.
 */
package app.taxform

import account.SetLegalInfo
import app.analytics3.EventTracker
import app.forms.IoSchedulerProvider
import com.google.android.gms.internal.ads.kx_2

class DeclarationDependencies(
    val repository: SetLegalInfo,
    val schedulers: IoSchedulerProvider,
    val tracker: EventTracker,
) : kx_2(6, false)
