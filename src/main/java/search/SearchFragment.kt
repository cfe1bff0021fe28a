package search

import androidx.fragment.app.Fragment

/**
 * The search screen as a fragment, which MainActivity asks to retry its push permission banner when
 * the permission answer comes back (nothing shows it yet, the search
 * runs as `SearchActivity`). [binding] is the view's binding while it is shown.
 */
class SearchFragment : Fragment() {
    var binding: databinding.SearchBinding? = null
}
