package app.profile;

import com.google.android.gms.internal.ads.kx_2;

import account.MemberSinceMapper;

import app.analytics3.EventTracker;
import app.profile2.AccountRepository;
import app.profile2.AfsuProfileFetcher;

import io.IsPrivacyTipsPresentable;

/**
 * Holds the injected collaborators and the current profile values.
 */
public final class ProfileLoader extends kx_2 {
    public final AfsuProfileFetcher repository;
    public final IsPrivacyTipsPresentable dispatcher;
    public final MemberSinceMapper tracker;
    public final EventTracker config;

    /**
     * These start at their defaults: null strings, zero millis and false.
     */
    public String avatar;
    /** The vendor's account list id, which the vendor box's shop link opens the listing of. */
    public String accountListId;
    public String name;
    public long lastActiveMillis;
    public boolean contentVisible;
    /** The loaded ad's first category and shop list id, which the ad page hands the vendor box with the ad. */
    public long categoryId;
    public String shopId;
    /** The seller's ad view profile, which the ad page's loaded-ad callback asks for the vendor box (its view hands it in). */
    public AccountRepository sellerRepository;

    public ProfileLoader(
            AfsuProfileFetcher profileRepository,
            IsPrivacyTipsPresentable isPrivacyTipsPresentable,
            MemberSinceMapper memberSinceMapper,
            EventTracker eventTracker) {
        // Passes fixed arguments to the base class; nothing here changes them per instance.
        super(6, false);
        this.repository = profileRepository;
        this.dispatcher = isPrivacyTipsPresentable;
        this.tracker = memberSinceMapper;
        this.config = eventTracker;
    }
}
