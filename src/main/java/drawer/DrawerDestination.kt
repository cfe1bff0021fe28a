package drawer

import app.navigation2.SizedItem

/**
 * A drawer screen for signed-in users: [menuItemId] is its drawer item,
 * which it reports as [size] the way the other [SizedItem] screens do.
 */
interface DrawerDestination : SizedItem {
    val menuItemId: Int

    override fun size(): Int = menuItemId
}
