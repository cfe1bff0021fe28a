package app.ads3

/** What happened to a listing's ads that the list shows: none left ([EmptyAdListState]), one viewed ([ViewedAd]). */
abstract class AdListState
