package app.phone.usecase

import account.SyncAccount
import app.network.SafeSuspendCall
import kotlinx.coroutines.delay
import account3.Account

/*
* Waits, then checks whether the refreshed account lists the phone among its valid phones;
* if not, waits longer and checks once more after a sync.
*/
class PhoneNumberCheck(private val phoneRepository: SyncAccount) :
    SafeSuspendCall<String, Boolean>() {

    override suspend fun execute(phone: String): Boolean {
        delay(4000)

        val refreshedAccount =
            phoneRepository(Unit).getOrNull()?.validPhones?.contains(phone)

        // A failed refresh yields null, which falls through to the second check.
        if (refreshedAccount == true) return true

        // Checks again about 20 s after the start. A sync failure fails the whole call.
        delay(16000)
        val syncAccount = (phoneRepository.syncAccount() as Account).validPhones.contains(phone)
        return syncAccount
    }
}
