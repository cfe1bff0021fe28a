package app.ui.callbacks;

/**
 * Hilt's entry point of the phone dialog that HiltFragmentBase injects
 * as variant 2, VerifyCodeDialog (the fragment component, app.di.ServiceComponent, implements it; no member is called
 * through it).
 */
public interface PhoneGatewayDialogInjector {
}
