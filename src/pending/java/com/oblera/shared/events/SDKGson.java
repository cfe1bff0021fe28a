/*
 * Creates a Gson that reads and writes SchemaObjectWithType values by their runtime subtype. On
 * output the factory adds an "@type" field naming the registered label. On input that field
 * chooses the class to build. The subtype list is fixed inside createDBGson, and each call builds
 * a new factory and Gson, with nothing shared between calls.
 */
package com.oblera.shared.events;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.oblera.shared.events.schema.objects.Account;
import com.oblera.shared.events.schema.objects.Application;
import com.oblera.shared.events.schema.objects.Article;
import com.oblera.shared.events.schema.objects.Attachment;
import com.oblera.shared.events.schema.objects.BaseContent;
import com.oblera.shared.events.schema.objects.BusinessTransaction;
import com.oblera.shared.events.schema.objects.ClassifiedAd;
import com.oblera.shared.events.schema.objects.Confirmation;
import com.oblera.shared.events.schema.objects.Content;
import com.oblera.shared.events.schema.objects.Device;
import com.oblera.shared.events.schema.objects.Discount;
import com.oblera.shared.events.schema.objects.Experiment;
import com.oblera.shared.events.schema.objects.Form;
import com.oblera.shared.events.schema.objects.Frontpage;
import com.oblera.shared.events.schema.objects.GeoCoordinates;
import com.oblera.shared.events.schema.objects.Job;
import com.oblera.shared.events.schema.objects.Listing;
import com.oblera.shared.events.schema.objects.Location;
import com.oblera.shared.events.schema.objects.MarketplaceCategory;
import com.oblera.shared.events.schema.objects.MarketplaceItem;
import com.oblera.shared.events.schema.objects.Message;
import com.oblera.shared.events.schema.objects.NetworkConnectivity;
import com.oblera.shared.events.schema.objects.NotificationContent;
import com.oblera.shared.events.schema.objects.Organization;
import com.oblera.shared.events.schema.objects.Page;
import com.oblera.shared.events.schema.objects.Payment;
import com.oblera.shared.events.schema.objects.PhoneContact;
import com.oblera.shared.events.schema.objects.PostalAddress;
import com.oblera.shared.events.schema.objects.PremiumFeature;
import com.oblera.shared.events.schema.objects.Property;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.Rating;
import com.oblera.shared.events.schema.objects.RatingResult;
import com.oblera.shared.events.schema.objects.SchemaObjectWithType;
import com.oblera.shared.events.schema.objects.Subscription;
import com.oblera.shared.events.schema.objects.Tracker;
import com.oblera.shared.events.schema.objects.TypedContent;
import com.oblera.shared.events.schema.objects.UIElement;
import com.oblera.shared.events.schema.objects.Vehicle;
import com.oblera.shared.events.schema.objects.Video;

public class SDKGson {
    public static Gson createDBGson() {
        // Labels equal the simple class names, and stored JSON must match them exactly, case
        // included. Changing a label stops earlier data from being read. Each class and each label
        // may appear only once, because registerSubtype throws IllegalArgumentException on a
        // duplicate. Error and System are written with full package names because java.lang is
        // imported implicitly, and their simple names would otherwise refer to java.lang.Error and
        // java.lang.System.
        RuntimeTypeAdapterFactory<SchemaObjectWithType> serializationFactory =
                // New SchemaObjectWithType's should be added to this list
                RuntimeTypeAdapterFactory.of(SchemaObjectWithType.class, "@type")
                        .registerSubtype(Account.class, "Account")
                        .registerSubtype(Application.class, "Application")
                        .registerSubtype(Article.class, "Article")
                        .registerSubtype(Attachment.class, "Attachment")
                        .registerSubtype(BaseContent.class, "BaseContent")
                        .registerSubtype(BusinessTransaction.class, "BusinessTransaction")
                        .registerSubtype(ClassifiedAd.class, "ClassifiedAd")
                        .registerSubtype(Confirmation.class, "Confirmation")
                        .registerSubtype(Content.class, "Content")
                        .registerSubtype(Device.class, "Device")
                        .registerSubtype(Discount.class, "Discount")
                        .registerSubtype(com.oblera.shared.events.schema.objects.Error.class, "Error")
                        .registerSubtype(Experiment.class, "Experiment")
                        .registerSubtype(Form.class, "Form")
                        .registerSubtype(Frontpage.class, "Frontpage")
                        .registerSubtype(GeoCoordinates.class, "GeoCoordinates")
                        .registerSubtype(Job.class, "Job")
                        .registerSubtype(Listing.class, "Listing")
                        .registerSubtype(Location.class, "Location")
                        .registerSubtype(MarketplaceCategory.class, "MarketplaceCategory")
                        .registerSubtype(MarketplaceItem.class, "MarketplaceItem")
                        .registerSubtype(Message.class, "Message")
                        .registerSubtype(NetworkConnectivity.class, "NetworkConnectivity")
                        .registerSubtype(NotificationContent.class, "NotificationContent")
                        .registerSubtype(Organization.class, "Organization")
                        .registerSubtype(Page.class, "Page")
                        .registerSubtype(Payment.class, "Payment")
                        .registerSubtype(PhoneContact.class, "PhoneContact")
                        .registerSubtype(PostalAddress.class, "PostalAddress")
                        .registerSubtype(PremiumFeature.class, "PremiumFeature")
                        .registerSubtype(Property.class, "Property")
                        .registerSubtype(Provider.class, "Provider")
                        .registerSubtype(Rating.class, "Rating")
                        .registerSubtype(RatingResult.class, "RatingResult")
                        .registerSubtype(Subscription.class, "Subscription")
                        .registerSubtype(com.oblera.shared.events.schema.objects.System.class, "System")
                        .registerSubtype(Tracker.class, "Tracker")
                        .registerSubtype(TypedContent.class, "TypedContent")
                        .registerSubtype(UIElement.class, "UIElement")
                        .registerSubtype(Vehicle.class, "Vehicle")
                        .registerSubtype(Video.class, "Video");

        // The factory applies only where the requested or declared type is SchemaObjectWithType
        // itself. A field typed as a concrete subclass such as Account goes through Gson's normal
        // reflective adapter and gets no label from the factory. All other settings stay at Gson
        // defaults, so null fields are omitted.
        return new GsonBuilder()
                .registerTypeAdapterFactory(serializationFactory)
                .create();
    }
}
