package com.selroria.host;

import java.util.Collections;

/** Test-side access to the replacement server's data, for answers the shipped data doesn't give. */
public final class ServerFixture {
    private ServerFixture() {}

    public static void forceUpdateFor(ReplacementServer server, String version) {
        for (ServerData.App app : server.data.apps) {
            app.forceAppUpdate = true;
            app.forceUpdateInfo.versions = Collections.singletonList(version);
        }
    }
}
