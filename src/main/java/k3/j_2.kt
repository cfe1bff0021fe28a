package k3

import androidx.compose.ui.semantics.Role

/**
 * Compose's semantics Role boxed under the obfuscated name the decompiled Java composables build it by
 * (`new j_2(1)`: Java cannot make the value class); [role] is the Role of that number, in Role's own
 * numbering (0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList).
 */
class j_2(val value: Int) {
    val role: Role
        get() = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)[value]
}
