package io

/** The ad info cache the ad page's presenter is handed, one per page; the presenter calls no member of it. */
class AdInfoCache
