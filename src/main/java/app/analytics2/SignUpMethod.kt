package app.analytics2

/** How a user signed up or logged in, as SignUp and Login report it; [value] is the name sent. */
enum class SignUpMethod(val value: String) { EMAIL("email"), FACEBOOK("facebook"), GOOGLE("google") }
