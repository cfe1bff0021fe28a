/*
 * Turns cached per-class method tables into handler objects bound to one listener. findProducers
 * maps each key to a single EventProducer, and findSubscribers maps each key to a set of
 * EventHandlers. Method tables are read from HandlerMethodCache, or on a miss are loaded with
 * loadMethods into a new local map. Both static instances run the same code.
 */
package app.events2;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class HandlerFinder {

    public static final HandlerFinder producerFinder = new HandlerFinder();
    public static final HandlerFinder subscriberFinder = new HandlerFinder();

    public HashMap findProducers(Object listener) {
        Class<?> listenerClass = listener.getClass();
        HashMap methodsInListener = new HashMap<>();
        Map methods = (Map) HandlerMethodCache.producersByClass.get(listenerClass);
        if (methods == null) {
            // Not cached yet: load the producer methods of this class.
            HashMap loaded = new HashMap<>();
            methods = loaded;
            // loadMethods fills the producer map first and the subscriber map second. Here the
            // producers go into loaded and the subscribers into a throwaway map.
            HandlerMethodCache.loadMethods(listenerClass, loaded, new HashMap<>());
        }

        // A class with no producers yields a new empty map, never null.
        if (methods.isEmpty()) return methodsInListener;

        for (Map.Entry e : (Set<Map.Entry>) methods.entrySet()) {
            EventProducer ep = new EventProducer(listener, (Method) e.getValue());
            methodsInListener.put(e.getKey(), ep);
        }

        return methodsInListener;
    }

    public HashMap findSubscribers(Object listener) {
        Class<?> listenerClass = listener.getClass();
        HashMap methodsInListener = new HashMap<>();
        Map methods = (Map) HandlerMethodCache.subscribersByClass.get(listenerClass);
        if (methods == null) {
            // Not cached yet: load the subscriber methods of this class.
            HashMap loaded = new HashMap<>();
            methods = loaded;
            // The argument order is the reverse of the producer case: subscribers go into loaded,
            // and producers are discarded.
            HandlerMethodCache.loadMethods(listenerClass, new HashMap<>(), loaded);
        }

        if (methods.isEmpty()) return methodsInListener;

        for (Map.Entry e : (Set<Map.Entry>) methods.entrySet()) {
            HashSet handlers = new HashSet<>();
            // Each method becomes its own handler bound to this listener. The methods differ and
            // the target is the same, so no entries collapse in the set.
            for (Method m : (Set<Method>) e.getValue()) {
                handlers.add(new EventHandler(listener, m));
            }
            methodsInListener.put(e.getKey(), handlers);
        }

        return methodsInListener;
    }

}
