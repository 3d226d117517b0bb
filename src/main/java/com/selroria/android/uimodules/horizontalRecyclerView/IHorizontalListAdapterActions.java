/*
 * A gate the map view sets on the time slot adapter, asked to approve each booking launch.
 */
package com.selroria.android.uimodules.horizontalRecyclerView;

public interface IHorizontalListAdapterActions {
    boolean isReadyToLaunch(int parentListPosition);
}
