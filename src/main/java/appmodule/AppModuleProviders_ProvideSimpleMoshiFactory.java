/*
 * Gets Moshi from the module's provideSimpleMoshi; checkNotNullFromProvides throws if that returns
 * null.
 */
package appmodule;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

public final class AppModuleProviders_ProvideSimpleMoshiFactory {
    private AppModuleProviders_ProvideSimpleMoshiFactory() {
    }

    public static Moshi provideSimpleMoshi(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSimpleMoshi());
    }
}
