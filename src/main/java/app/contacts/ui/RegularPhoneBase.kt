/*
 * Holds the repository, form state, observers and account provider that RegularPhoneHandler reads
 * in each of its modes, passing 6 and false to its kx_2 supertype.
 */
package app.contacts.ui

import app.account4.AccountProvider
import app.category5.CategoryPathCollector as AdActionsRepository
import app.form2.ConfigChangeObserver
import app.form2.AdFormState as FieldChangeObserver
import app.form2.RefreshAccountObserver
import com.google.android.gms.internal.ads.kx_2

class RegularPhoneBase(
    val repository: AdActionsRepository,
    val configChangeObserver: ConfigChangeObserver,
    val fieldChangeObserver: FieldChangeObserver,
    val refreshAccountObserver: RefreshAccountObserver,
    val accountProvider: AccountProvider,
) : kx_2(6, false)
