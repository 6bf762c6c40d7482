package zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): Dagger factory for JwtGenerator. */
public final class JwtGeneratorFactory implements Factory<JwtGenerator> {
    private final Provider<Moshi> moshiProvider;

    public JwtGeneratorFactory(Provider<Moshi> moshiProvider) {
        this.moshiProvider = moshiProvider;
    }

    public static JwtGeneratorFactory create(Provider<Moshi> moshiProvider) {
        return new JwtGeneratorFactory(moshiProvider);
    }

    @Override
    public JwtGenerator get() {
        return new JwtGenerator(moshiProvider.get());
    }
}
