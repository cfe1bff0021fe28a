package app.analytics2

/** How a user signed up or logged in, as SignUp and Login report it. */
enum class SignUpMethod { EMAIL, FACEBOOK, GOOGLE }
