package appmodule

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    /**
     * Parses the remote-config JSON: classes with a generated adapter use it, the others are read
     * by reflection.
     */
    @Provides
    @Singleton
    fun provideSimpleMoshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
