/*
 * Keeps encoders in registration order and finds one by data class. A lookup picks the first entry
 * whose registered class is the requested class or a supertype of it. Both lookup and registration
 * lock on the registry.
 */
package funu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EncoderRegistry {
    private final List<Entry<?>> entries = new ArrayList();

    public EncoderRegistry() {
    }

    // Returns the first entry registered for dataClass or one of its supertypes, or null.
    public synchronized <T> com.bumptech.glide.load.Encoder<T> getEncoder(Class<T> dataClass) {
        Iterator iterator = this.entries.iterator();

        Entry entry;
        // The loop stops at the first match, so an earlier entry for a broad type such as Object
        // shadows any later, more specific one.
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            entry = (Entry)iterator.next();
        } while(!entry.matches(dataClass));

        return (com.bumptech.glide.load.Encoder<T>) entry.encoder;
    }

    public synchronized <T> void register(Class<T> dataClass, com.bumptech.glide.load.Encoder<T> encoder) {
        // Duplicates are appended, not replaced, so lookups keep returning the earlier entry.
        this.entries.add(new Entry(dataClass, encoder));
    }

    private static final class Entry<T> {
        private final Class<T> dataClass;
        final com.bumptech.glide.load.Encoder<T> encoder;

        Entry(Class<T> dataClass, com.bumptech.glide.load.Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean matches(Class<?> dataClass) {
            // A registered CharSequence matches a String request, but a registered String does not
            // match a CharSequence request.
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
