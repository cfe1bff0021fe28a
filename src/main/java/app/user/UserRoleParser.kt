package app.user

/**
 * The user's role as the form validator receives it; the validator keeps no use of it, so it has
 * no members. The graph builds it with R8's merge kind (parser./app.parsing./app.users.UserRoleParser
 * name it), which no caller reads back.
 */
class UserRoleParser @JvmOverloads constructor(@JvmField val kind: Int = 0)
