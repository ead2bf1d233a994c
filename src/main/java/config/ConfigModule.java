package config;

import dagger.Module;

/**
 * Named in AppComponent's module list; the hand-written DaggerAppComponent builds every binding
 * itself, so this module declares none.
 */
@Module
public abstract class ConfigModule {
}
