/*
 * Holds two API handles, built once at class load, and a client whose int variant is fixed at
 * construction and changes how settings builders are made. The static block pairs a client factory
 * with an options factory under each handle name, and callers pick a handle when they build a
 * client. requestShortcuts packs a request into a call spec and submits it through the inherited
 * submit, with the required flag choosing the submit mode.
 */
package games.internal;

import android.content.Context;

import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity;
import com.google.android.gms.internal.games_v2.zzq;

import api.ApiClient;
import api.ApiOptions;
import api.ApiSettings;
import apicall.CallSpec;
import apidef.ApiHandle;
import async.AsyncResult;
import builders.ClientBuilder;
import gamesapi.GamesOptions;
import misc.SwitchingFactory;
import settings.SettingsBuilder;

public final class GamesClient extends ApiClient {
    public static final ApiHandle GAMES_API;
    public static final ApiHandle GAMES_CONNECT_API;
    public final int variant;

    static {
        // Each handle gets its own factory instances, and the two handles differ only in their
        // name and the ClientBuilder argument.
        ClientBuilder clientFactory =
                new ClientBuilder(2);
        SwitchingFactory optionsFactory =
                new SwitchingFactory(22);
        GAMES_API = new ApiHandle("Games.API", clientFactory, optionsFactory);
        SwitchingFactory connectOptionsFactory =
                new SwitchingFactory(22);
        ClientBuilder connectClientFactory =
                new ClientBuilder(3);
        GAMES_CONNECT_API = new ApiHandle("GamesConnect.API", connectClientFactory, connectOptionsFactory);
    }

    public GamesClient(Context context,
                       PlayGamesAppShortcutsActivity playGamesAppShortcutsActivity, ApiHandle api,
                       ApiOptions options, ApiSettings settings, int i) {
        super(context, playGamesAppShortcutsActivity, api, options, settings);
        this.variant = i;
    }

    @Override
    public final SettingsBuilder newSettingsBuilder() {
        // Only variant 0 adds a step; every other value returns the inherited builder unchanged.
        switch (variant) {
            case 0:
                SettingsBuilder result = super.newSettingsBuilder();
                ApiOptions options = this.options;
                // Null options skip the cast, but any non-null options that are not GamesOptions
                // throw ClassCastException here, before the builder is returned.
                if (options != null) {
                    // Fails fast when the options are not games options.
                    GamesOptions gamesOptions = (GamesOptions) options;
                }
                return result;
            default:
                return super.newSettingsBuilder();
        }
    }

    public final AsyncResult requestShortcuts(zzq request, boolean required) {
        CallSpec builder = CallSpec.create();
        builder.call = new ApiHandle(this, 10, request);
        builder.methodKey = 6737;
        // The flag is stored on the spec and also picks the submit mode below: true submits with
        // 1, false with 2.
        builder.required = required;
        CallSpec spec = builder.build();
        if (required) {
            return submit(1, spec);
        }
        return submit(2, spec);
    }
}
