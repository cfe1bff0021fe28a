package holder

import menu.MenuListener

/** Holds the menu listener an options menu hands its actions to (none until one is set). */
class ListenerHolder(@JvmField var listener: MenuListener? = null)
