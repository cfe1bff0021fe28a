package app.navigation

/**
 * Hilt's entry point for the payment form: the fragment component implements it and sets the
 * form's injected fields (its presenter `BasketPaymentView`, `brazeManager`, `accountProvider`,
 * `glideImageLoader`).
 */
interface PayFragment_GeneratedInjector {
    fun injectPayFragment(fragment: BaseBindingFragment<*>)
}
