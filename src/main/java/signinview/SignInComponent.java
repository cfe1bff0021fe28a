package signinview;

/**
 * The Hilt entry point of the home page's sign-in prompt: HomeSignInView
 * casts its view component to it before reading the graph; the view component implements it. It
 * declares nothing, as the view reads nothing through it.
 */
public interface SignInComponent {
}
