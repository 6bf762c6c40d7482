package zendesk.android.internal.network;

import android.content.Context;

import com.squareup.moshi.Moshi;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import zendesk.android.internal.di.SdkSettings;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the network module: cache file, OkHttp client, Moshi, Retrofit on the settings base URL. */
public final class NetworkModule {
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    public File createCacheFile(Context context) {
        return new File(context.getCacheDir(), "zendesk_http_cache");
    }

    public OkHttpClient createHttpClient(CacheRepository cacheRepository, File cacheFile) {
        return new OkHttpClient.Builder().cache(new Cache(cacheFile, CACHE_SIZE)).build();
    }

    public Moshi createMoshi() {
        return new Moshi.Builder().build();
    }

    public MoshiConverterFactory createConverterFactory(Moshi moshi) {
        return MoshiConverterFactory.create(moshi);
    }

    public Retrofit createRetrofit(SdkSettings settings, OkHttpClient httpClient, MoshiConverterFactory converterFactory) {
        return new Retrofit.Builder()
                .baseUrl(settings.getBaseUrl())
                .client(httpClient)
                .addConverterFactory(converterFactory)
                .build();
    }
}
