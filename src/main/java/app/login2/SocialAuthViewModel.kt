/*
 * Holds a use case plus an optional second dependency, chosen by constructor; each constructor
 * passes 6 and false to kx_2. The extra field is shared by the schedulers, the clear-basket use
 * case and the data property, so setting data overwrites whatever a constructor stored there.
 */
package app.login2

import app.auth2.LoginWithSocialUseCase
import app.forms.IoSchedulerProvider
import app.phone.usecase.PhoneNumberCheck
import basket.usecase.ClearBasketUseCase
import basket.usecase.GetBasketUseCase
import com.google.android.gms.internal.ads.kx_2
import social.SocialRegistrationData

class SocialAuthViewModel : kx_2 {
    val useCase: Any
    var extra: Any? = null

    constructor(
        useCase: PhoneNumberCheck,
        schedulers: IoSchedulerProvider
    ) : super(6, false) {
        this.useCase = useCase
        this.extra = schedulers
    }

    constructor(useCase: LoginWithSocialUseCase) : super(6, false) {
        this.useCase = useCase
    }

    constructor(useCase: GetBasketUseCase, clearBasket: ClearBasketUseCase) : super(6, false) {
        this.useCase = useCase
        this.extra = clearBasket
    }

    /**
     * Reading data throws like an unset lateinit when extra is null. It also fails the cast when
     * extra still holds a constructor dependency.
     */
    var data: SocialRegistrationData
        get() {
            val data = extra as SocialRegistrationData?
            if (data == null) {
                throw UninitializedPropertyAccessException("lateinit property data has not been initialized")
            }
            return data
        }
        set(value) {
            extra = value
        }
}
