package di;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Scopes a provider to its component: the first get() builds the object, later calls return it.
 */
public final class ScopedProvider {
    private ScopedProvider() {
    }

    public static <T> Provider<T> of(Provider<T> delegate) {
        return DoubleCheck.provider(delegate);
    }
}
