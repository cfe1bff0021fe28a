/*
 * Stand-in for the chat SDK's logic registry (no registry serves the SDK), by the R8 name that
 * androidx.lifecycle.r_2 kind 3 calls: a(type, id) gives one channel's logic, made on first use; its
 * c is the channel's state logic (z90.f_2).
 */
package ba0

class b_2 {
  private val channels = HashMap<String, a_2>()

  fun a(type: String, id: String): a_2 = channels.getOrPut("$type:$id") { a_2() }
}

/** One channel's logic: c keeps its state. */
class a_2 {
  @JvmField val c = z90.f_2()
}
