// Stand-in for Fabric's Kit base type (io.fabric.sdk.android; not served by the reachable Maven registry), for running under Robolectric: the type of the kits a Fabric holds; a kit does nothing.
package io.fabric.sdk.android;

public abstract class Kit {
}
