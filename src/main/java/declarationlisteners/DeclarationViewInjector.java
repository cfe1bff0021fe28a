package declarationlisteners;

/**
 * The injector face of the legal type declaration view (Hilt's generated injector interface),
 * which the graph's view component implements; the view calls no member of it.
 */
public interface DeclarationViewInjector {
}
