package androidx.compose.animation.core;

/**
 * Accessor for the module-internal parts of Compose's transitions that R8 merged into the app
 * (app.chat.handlers.LambdaDispatcher kinds 1 to 5 are the DisposableEffects that run a transition's
 * frames and register its child transitions and animations; effects.EffectDisposer kinds 0 to 3 their
 * onDispose): adding and removing them, as Transition and InfiniteTransition do themselves.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class TransitionAccess {
    private TransitionAccess() {
    }

    public static void addAnimation(InfiniteTransition transition, InfiniteTransition.TransitionAnimationState animation) {
        transition.addAnimation$animation_core(animation);
    }

    public static void removeAnimation(InfiniteTransition transition, InfiniteTransition.TransitionAnimationState animation) {
        transition.removeAnimation$animation_core(animation);
    }

    public static boolean addTransition(Transition transition, Transition child) {
        return transition.addTransition$animation_core(child);
    }

    public static boolean removeTransition(Transition transition, Transition child) {
        return transition.removeTransition$animation_core(child);
    }

    public static boolean addAnimation(Transition transition, Transition.TransitionAnimationState animation) {
        return transition.addAnimation$animation_core(animation);
    }

    public static void removeAnimation(Transition transition, Transition.TransitionAnimationState animation) {
        transition.removeAnimation$animation_core(animation);
    }

    public static void removeAnimation(Transition transition, Transition.DeferredAnimation animation) {
        transition.removeAnimation$animation_core(animation);
    }

    /** One frame of a running transition (its animateTo's frame loop, LambdaDispatcher kind 2). */
    public static void onFrame(Transition transition, long frameTimeNanos, float durationScale) {
        transition.onFrame$animation_core(frameTimeNanos, durationScale);
    }
}
