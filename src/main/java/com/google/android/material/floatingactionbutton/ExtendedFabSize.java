package com.google.android.material.floatingactionbutton;

/**
 * ExtendedFloatingActionButton's package-private Size (the extended and shrunk sizes the button
 * animates between), public for R8's merged copies of its size strategies (app.geocode.DelegateHost, app.imageloader.TaggedHolder).
 */
public interface ExtendedFabSize extends ExtendedFloatingActionButton.Size {}
