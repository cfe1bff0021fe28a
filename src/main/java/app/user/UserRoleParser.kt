package app.user

/**
 * The user's role as the form validator receives it; the validator keeps no use of it, so it has
 * no members.
 */
class UserRoleParser
