package app.account3

import account.ModifyAccount
import app.account4.AccountProvider
import com.google.android.gms.internal.ads.kx_2

// Every kind builds the presenter the same way.
class ChangeDataPresenter(
    val accountProvider: AccountProvider,
    val accountRepository: ModifyAccount,
    kind: Int,
) : kx_2(6, false)
