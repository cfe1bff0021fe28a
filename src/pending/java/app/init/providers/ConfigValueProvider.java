/*
 * Function0 that reads one value from a BrazeConfig, chosen by index, each time it is invoked.
 */
package app.init.providers;

import com.braze.Braze;
import com.braze.configuration.BrazeConfig;
import com.braze.configuration.RuntimeAppConfigurationProvider;

import kotlin.jvm.functions.Function0;

public final class ConfigValueProvider implements Function0 {

    public final int index;

    public final BrazeConfig config;

    public ConfigValueProvider(BrazeConfig config, int index) {

        this.index = index;

        this.config = config;
    }

    @Override
    public final Object invoke() {

        int index = this.index;
        BrazeConfig config = this.config;

        // Index 0 calls RuntimeAppConfigurationProvider.a; every other index, negative ones too,
        // calls Braze.h1.
        switch (index) {
            case 0:
                return RuntimeAppConfigurationProvider.a(config);
            default:
                return Braze.h1(config);
        }
    }
}
