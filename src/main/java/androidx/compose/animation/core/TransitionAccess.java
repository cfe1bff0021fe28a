package androidx.compose.animation.core;

/**
 * Accessor for the module-internal parts of Compose's transitions that R8 merged into the app
 * (app.chat.handlers.LambdaDispatcher kinds 1, 3 and 5 are the DisposableEffects that register a
 * transition's child transitions and animations; effects.EffectDisposer kinds 0 to 3 their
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
}
