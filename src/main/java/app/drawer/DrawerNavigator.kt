package app.drawer

/** Another name of [navigation.DrawerNavigator]. */
typealias DrawerNavigator = navigation.DrawerNavigator
