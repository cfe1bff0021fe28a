package app.di;

import delivery.DeliveryViewInjector;

/**
 * View-level injectors. The component only keeps references to the NetworkComponent and to the
 * activity component it was created with.
 */
public final class WorkerComponent implements banners.BannerViewInjector, listings.ListingViewInjector,
        images.ImagesViewInjector, video.VideoViewInjector, location.LocationViewInjector, price.PriceViewInjector,
        description.DescriptionViewInjector, attributes.AttributesViewInjector, chat.ChatViewInjector,
        messages.MessageViewInjector, messages.MessageListViewInjector, contact.ContactViewInjector,
        contact.ContactButtonViewInjector, phone.PhoneViewInjector, email.EmailViewInjector,
        password.PasswordViewInjector, password.PasswordStrengthViewInjector, addetail.AdDetailViewInjector,
        addetail.SellerCardViewInjector, addetail.SimilarAdsViewInjector, filters.FilterViewInjector,
        addresses.AddressViewInjector, packages.PackageViewInjector, sizes.SizeViewInjector, labels.LabelViewInjector,
        pickup.PickupViewInjector, dropoff.DropoffViewInjector, schedule.ScheduleViewInjector,
        insurance.InsuranceViewInjector, summary.SummaryViewInjector, confirmation.ConfirmationViewInjector,
        DeliveryViewInjector, checkout.CheckoutViewInjector, ratings.RatingViewInjector, badges.BadgeViewInjector,
        coupons.CouponViewInjector, referrals.ReferralViewInjector, dagger.hilt.android.components.ViewComponent,
        dagger.hilt.internal.GeneratedComponent {
    public final NetworkComponent appComponent;
    public final ActivityComponent activityComponent;

    /**
     * Neither reference is null-checked, so a null only fails when it is first used.
     */
    public WorkerComponent(NetworkComponent networkComponent, ActivityComponent activityComponent) {
        this.appComponent = networkComponent;
        this.activityComponent = activityComponent;
    }
}
