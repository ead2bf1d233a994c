package di;

import dagger.internal.Preconditions;

/**
 * Null checks of the hand-written component builders.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T notNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    /** Throws IllegalStateException naming the class when a builder requirement was not set. */
    public static <T> void requireSet(T requirement, Class<T> clazz) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }
}
