// Plain stand-in of the Forge Mod Loader host: an event bus that finds @SubscribeEvent methods and posts by priority.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private static class Listener {
        final Object target; final Method method; final Class<?> type; final SubscribeEvent info;
        Listener(Object target, Method method) {
            this.target = target; this.method = method;
            this.type = method.getParameterTypes()[0]; this.info = method.getAnnotation(SubscribeEvent.class);
        }
    }

    private final List<Listener> listeners = new ArrayList<Listener>();

    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                listeners.add(new Listener(target, m));
            }
        }
        Collections.sort(listeners, new Comparator<Listener>() {
            @Override public int compare(Listener a, Listener b) { return a.info.priority().compareTo(b.info.priority()); }
        });
    }

    public boolean isRegistered(Class<?> targetClass) {
        for (Listener l : listeners) if (targetClass.isInstance(l.target)) return true;
        return false;
    }

    /** Returns true when the event ends cancelled. */
    public boolean post(Event event) {
        for (Listener l : new ArrayList<Listener>(listeners)) {
            if (!l.type.isInstance(event)) continue;
            if (event.isCanceled() && !l.info.receiveCanceled()) continue;
            try {
                l.method.invoke(l.target, event);
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable c = e.getCause();
                if (c instanceof RuntimeException) throw (RuntimeException) c;
                if (c instanceof Error) throw (Error) c;
                throw new RuntimeException(c);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // Any event can end cancelled here, because this stub's Event has no cancelable check. In
        // FML, calling setCanceled on an event not marked cancelable throws.
        return event.isCanceled();
    }
}
