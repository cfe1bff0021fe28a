/*
 * Holds one DeclarationViewBinding, fixed at construction and exposed as a public field.
 */
package app.declaration.listeners;

public final class DeclarationBinding {

    public final DeclarationViewBinding binding;

    public DeclarationBinding(DeclarationViewBinding binding) {
        this.binding = binding;
    }
}
