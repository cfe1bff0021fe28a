package gms.common

// The request a Play services remote call writes to its binder (app.geocode.DelegateHost variant 8:
// accept writes the delegate as a Parcelable); the first commit lacks the name.
typealias ApiSource = android.os.Parcelable
