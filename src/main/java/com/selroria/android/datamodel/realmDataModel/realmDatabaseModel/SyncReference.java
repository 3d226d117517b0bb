/*
 * Stores a Realm record keyed by typeName, the unique non-null primary key, so there is at most
 * one record per typeName, each holding a required lastSyncReference string.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class SyncReference extends RealmObject {

    @PrimaryKey @Required
    private String typeName;

    @Required
    private String lastSyncReference;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLastSyncReference() {
        return lastSyncReference;
    }

    public void setLastSyncReference(String lastSyncReference) {
        this.lastSyncReference = lastSyncReference;
    }

    /**
     * Realm uses this public no-argument constructor to create instances.
     */
    public SyncReference() {
    };
}
