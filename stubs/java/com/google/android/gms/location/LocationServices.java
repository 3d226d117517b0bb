// Stand-in for Google Play services' LocationServices (com.google.android.gms.location), for running under Robolectric: entry point to the location stand-ins.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

/**
 * Hands out the location stand-ins: the fused provider client, the settings check, and the
 * {@link #API} a GoogleApiClient can be built with.
 */
public final class LocationServices {

    private static final Api.ClientKey<LocationApiClient> CLIENT_KEY = new Api.ClientKey<>();

    /**
     * The location API for {@code GoogleApiClient.Builder.addApi}. Its client needs no Google
     * Play services: connecting it succeeds on the client's looper.
     */
    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("LocationServices.API", new LocationApiClientBuilder(), CLIENT_KEY);

    /** Checks the device's location settings; see {@link SettingsApi}. */
    public static final SettingsApi SettingsApi = new LocationSettingsApi();

    /** The last context location was asked for with, for a settings check without a client. */
    private static volatile Context lastContext;

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        remember(context);
        return new FusedLocationProviderClient(context);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return getFusedLocationProviderClient((Context) activity);
    }

    private static void remember(Context context) {
        if (context != null) {
            Context application = context.getApplicationContext();
            lastContext = application != null ? application : context;
        }
    }

    /** Checks the settings through the client's context and looper. */
    private static final class LocationSettingsApi implements SettingsApi {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(
                GoogleApiClient client, LocationSettingsRequest request) {
            if (request == null) {
                throw new NullPointerException("request must not be null");
            }
            Context context = null;
            Looper looper = null;
            if (client != null) {
                try {
                    context = client.getContext();
                    looper = client.getLooper();
                } catch (UnsupportedOperationException e) {
                    // A client that does not expose them: fall back below.
                }
            }
            if (context == null) {
                // Falling back to the context remembered from the last client made is this stub's
                // own behaviour; the real settings check works only through the GoogleApiClient it
                // is given.
                context = lastContext;
            }
            if (context == null) {
                throw new IllegalStateException(
                        "no context to check the location settings with: the GoogleApiClient is"
                                + " null and no location client was made yet");
            }
            if (looper == null) {
                looper = Looper.getMainLooper();
            }
            return new LocationSettingsPendingResult(context, looper);
        }
    }

    private static final class LocationApiClientBuilder
            extends Api.AbstractClientBuilder<LocationApiClient, Api.ApiOptions.NoOptions> {
        @Override
        public LocationApiClient buildClient(Context context, Looper looper,
                                             ClientSettings clientSettings,
                                             Api.ApiOptions.NoOptions options,
                                             GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                             GoogleApiClient.OnConnectionFailedListener failedListener) {
            remember(context);
            return new LocationApiClient(context, looper, connectionCallbacks);
        }
    }

    /**
     * The client a GoogleApiClient keeps for {@link #API}. It needs no service: binding reports
     * success and fetching the remote service reports the client connected, each posted on the
     * looper.
     */
    private static final class LocationApiClient implements Api.Client {
        private final Context context;
        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
        private volatile boolean connecting;
        private volatile boolean connected;

        LocationApiClient(Context context, Looper looper,
                          GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            this.context = context;
            this.handler = new Handler(looper);
            this.connectionCallbacks = connectionCallbacks;
        }

        @Override
        public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            connecting = true;
            handler.post(() -> {
                if (connecting) {
                    callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                }
            });
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
            handler.post(() -> {
                if (connecting) {
                    connecting = false;
                    connected = true;
                    if (connectionCallbacks != null) {
                        connectionCallbacks.onConnected(null);
                    }
                }
            });
        }

        @Override
        public void disconnect() {
            connecting = false;
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            return connecting;
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public android.content.Intent getSignInIntent() {
            throw new UnsupportedOperationException("the location client does not sign in");
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
            writer.append(prefix).append("LocationServices.API client: connected=")
                    .append(String.valueOf(connected)).append(", connecting=")
                    .append(String.valueOf(connecting)).append('\n');
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            // Gives null as the broker binder in every state, because this stub binds to no
            // service.
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            // Reports the app's own package as the endpoint, whereas the real client names the
            // Google Play services package it binds to.
            return context.getPackageName();
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }

        @Override
        public Set<Scope> getScopesForConnectionlessNonSignIn() {
            return Collections.emptySet();
        }
    }
}
