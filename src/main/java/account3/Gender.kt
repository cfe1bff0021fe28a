package account3

/** The account holder's gender; [value] is the backend's code (1 male, 2 female). */
enum class Gender(val value: Int) {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2),
}

typealias Gender2 = Gender
