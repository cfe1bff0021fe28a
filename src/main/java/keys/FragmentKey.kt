package keys

/**
 * What a screen finds its fragment under, written from `InboxActivity`,
 * which reads `InboxFragment`'s companion as a key and looks the fragment up by its [tag].
 */
interface FragmentKey {
    val tag: String
}
