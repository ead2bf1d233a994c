package appmodule

import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    /**
     * The remote-config responses carry generated adapters, which Moshi finds by class name.
     */
    @Provides
    @Singleton
    fun provideSimpleMoshi(): Moshi = Moshi.Builder().build()
}
