/*
 * Declares one static map, built once when the class initializes, from fifteen analytics event
 * names to the parameter keys that go with each event. MapsKt.mapOf and SetsKt.setOf keep
 * insertion order, so iterating the map yields events in the grouped order written here, and each
 * key set keeps its listed order. Names are unique today; mapOf keeps the last pair for a repeated
 * name, so adding a duplicate name would silently replace the earlier entry.
 */
package app.analytics4;

import kotlin.collections.SetsKt;

import kotlin.Pair;

import kotlin.collections.MapsKt;

/**
 * Abstract with only a static member, so it cannot be instantiated directly and is read as
 * AnalyticsEvents.EVENTS; looking up a name absent from the map yields null. Set sizes run from
 * one key (ad_edited, ad_removed and the three purchase events) to nineteen for view_ad;
 * first_message_sent, phone_called, phone_reveal and sms_sent share the same thirteen keys, and
 * search differs from search_saved only by the extra keyword key.
 */
public abstract class AnalyticsEvents {
    /** Tracked event names mapped to the parameter keys sent with each event. */
    public static final java.util.Map<String, java.util.Set<String>> EVENTS =
            MapsKt.mapOf(
                    new Pair[] {
                        // Search and favorite events
                        new Pair(
                                "search",
                                SetsKt.setOf(
                                        new String[] {
                                            "category",
                                            "subcategory",
                                            "leaf_category",
                                            "location",
                                            "keyword",
                                            "min_price",
                                            "max_price"
                                        })),
                        new Pair(
                                "search_saved",
                                SetsKt.setOf(
                                        new String[] {
                                            "category",
                                            "subcategory",
                                            "leaf_category",
                                            "location",
                                            "min_price",
                                            "max_price"
                                        })),
                        new Pair(
                                "favorite_added",
                                SetsKt.setOf(
                                        new String[] {
                                            "category",
                                            "subcategory",
                                            "leaf_category",
                                            "location",
                                            "item_price",
                                            "title",
                                            "list_id"
                                        })),

                        // Ad Submission Events
                        new Pair(
                                "ad_insert_submit",
                                SetsKt.setOf(new String[] {"category", "subcategory", "leaf_category"})),
                        new Pair("ad_edited", SetsKt.setOf("list_id")),
                        new Pair("ad_removed", SetsKt.setOf("reason")),

                        // Ad View Events
                        new Pair(
                                "view_listing",
                                SetsKt.setOf(
                                        new String[] {
                                            "category",
                                            "subcategory",
                                            "leaf_category",
                                            "location",
                                            "min_price",
                                            "max_price"
                                        })),
                        new Pair(
                                "view_ad",
                                SetsKt.setOf(
                                        new String[] {
                                            "category",
                                            "subcategory",
                                            "leaf_category",
                                            "location",
                                            "item_price",
                                            "list_id",
                                            "price_available",
                                            "has_feature_bump",
                                            "has_feature_gallery",
                                            "has_feature_urgent",
                                            "has_feature_multi_bump",
                                            "has_feature_multi_region",
                                            "has_feature_top_ad",
                                            "main_photo_url",
                                            "number_of_photos",
                                            "title",
                                            "ad_type",
                                            "d2d_active",
                                            "current_seller"
                                        })),

                        // Conversion Tracking
                        new Pair(
                                "first_message_sent",
                                SetsKt.setOf(
                                        new String[] {
                                            "category",
                                            "subcategory",
                                            "leaf_category",
                                            "location",
                                            "item_price",
                                            "list_id",
                                            "ad_type",
                                            "has_feature_bump",
                                            "has_feature_gallery",
                                            "has_feature_urgent",
                                            "has_feature_multi_bump",
                                            "has_feature_multi_region",
                                            "has_feature_top_ad"
                                        })),
                        new Pair(
                                "phone_called",
                                SetsKt.setOf(
                                        new String[] {
                                            "category",
                                            "subcategory",
                                            "leaf_category",
                                            "location",
                                            "item_price",
                                            "list_id",
                                            "ad_type",
                                            "has_feature_bump",
                                            "has_feature_gallery",
                                            "has_feature_urgent",
                                            "has_feature_multi_bump",
                                            "has_feature_multi_region",
                                            "has_feature_top_ad"
                                        })),
                        new Pair(
                                "phone_reveal",
                                SetsKt.setOf(
                                        new String[] {
                                            "category",
                                            "subcategory",
                                            "leaf_category",
                                            "location",
                                            "item_price",
                                            "list_id",
                                            "ad_type",
                                            "has_feature_bump",
                                            "has_feature_gallery",
                                            "has_feature_urgent",
                                            "has_feature_multi_bump",
                                            "has_feature_multi_region",
                                            "has_feature_top_ad"
                                        })),
                        new Pair(
                                "sms_sent",
                                SetsKt.setOf(
                                        new String[] {
                                            "category",
                                            "subcategory",
                                            "leaf_category",
                                            "location",
                                            "item_price",
                                            "list_id",
                                            "ad_type",
                                            "has_feature_bump",
                                            "has_feature_gallery",
                                            "has_feature_urgent",
                                            "has_feature_multi_bump",
                                            "has_feature_multi_region",
                                            "has_feature_top_ad"
                                        })),

                        // Monetization Events
                        new Pair("d2d_purchase_start", SetsKt.setOf("list_id")),
                        new Pair("d2d_purchase_submit", SetsKt.setOf("list_id")),
                        new Pair("feature_purchase_submit", SetsKt.setOf("feature_type"))
                    });
}
