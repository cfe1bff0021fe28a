/*
 * A PushPermissionRequestKind with no state of its own, exposed as a shared static instance.
 */
package app.push;

public final class PushPermissionRequestDefault extends PushPermissionRequestKind {

    public static final PushPermissionRequestDefault instance = new PushPermissionRequestDefault();
}
