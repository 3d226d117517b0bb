/*
 * Maps each of four Realm model classes to its proxy class and forwards Realm's schema,
 * instantiation, copy, insert, JSON and detach operations to that proxy's static methods. Every
 * routing method compares the model class with the four known classes in the same fixed order,
 * Booking, CampaignsDetailsRealmObject, AppSettingForceUpdateInfo, AppSettingsRealmObject, and
 * throws the exception from getMissingProxyClassException when none matches. Methods that receive
 * an object rather than a class work out the model class first, taking the superclass when the
 * object is a RealmObjectProxy. Collection inserts choose the proxy from the first element and
 * give the remaining iterator to that same proxy, with one cache shared across the whole call.
 * newInstance fills the shared object context before building a proxy and empties it again on
 * every exit.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the RealmProxyMediator for this module. Adding a model class means adding a matching
 * branch to every method below, plus an entry in MODEL_CLASSES and in the schema map, or the new
 * class will hit the missing-proxy exception.
 */
@RealmModule
class SelroriaModuleMediator extends RealmProxyMediator {

    /**
     * The fixed set of model classes this mediator handles, built once when the class loads and
     * returned unchanged by getModelClasses.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 4 matches the four classes added below.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(4);
        modelClasses.add(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking.class);
        modelClasses.add(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject.class);
        modelClasses.add(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo.class);
        modelClasses.add(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject.class);
        // Only the unmodifiable view is published and the local set never escapes, so the contents
        // stay fixed; an add on the returned set throws UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call, pairing each model class with the schema info its proxy
     * reports. The keys must be the same four classes as MODEL_CLASSES so that schema lookups and
     * class checks agree.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized for the four entries put below.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(4);
        infoMap.put(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking.class, com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_BookingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject.class, com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_campaigns_CampaignsDetailsRealmObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo.class, com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingForceUpdateInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject.class, com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingsRealmObjectRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Gives the proxy's column info for the requested model class, read from the supplied schema
     * info. The first branch whose class is equal wins, so exactly one proxy is consulted.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before the equality chain, so a class it rejects never reaches any proxy.
        checkClass(clazz);

        if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking.class)) {
            return com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_BookingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject.class)) {
            return com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_campaigns_CampaignsDetailsRealmObjectRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo.class)) {
            return com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingForceUpdateInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject.class)) {
            return com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingsRealmObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when the class equals none of the four, for example a model class added to
        // the module without a branch here.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the name stored for each class, which need not be the Java simple name. For example
     * CampaignsDetailsRealmObject maps to "CampaignsDetails" and AppSettingsRealmObject maps to
     * "AppSettings", while Booking and AppSettingForceUpdateInfo keep their own names. Changing
     * one of these strings changes the name under which that class is matched.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking.class)) {
            return "Booking";
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject.class)) {
            // Differs from the Java simple name CampaignsDetailsRealmObject, because the
            // RealmObject suffix is dropped.
            return "CampaignsDetails";
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo.class)) {
            return "AppSettingForceUpdateInfo";
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject.class)) {
            // Likewise drops the RealmObject suffix from AppSettingsRealmObject.
            return "AppSettings";
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Builds a proxy instance for the given class, bound to the row, column info and field options
     * passed in. The data reaches the proxy through the shared object context rather than through
     * constructor arguments.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Obtains the shared context object that holds the realm, row and column info while a
        // proxy is being constructed.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Filled before checkClass and before any proxy constructor runs, so the constructor
            // sees this row. The baseRealm argument is cast to BaseRealm here, so another type
            // fails with ClassCastException, which still passes through the finally below.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Runs inside the try, so a rejected class still leaves the context cleared by the
            // finally.
            checkClass(clazz);

            if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking.class)) {
                // clazz.cast returns the proxy typed as E. This works because the branch above has
                // already shown that clazz is the Booking model class.
                return clazz.cast(new com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_BookingRealmProxy());
            } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject.class)) {
                return clazz.cast(new com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_campaigns_CampaignsDetailsRealmObjectRealmProxy());
            } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo.class)) {
                return clazz.cast(new com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingForceUpdateInfoRealmProxy());
            } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject.class)) {
                return clazz.cast(new com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingsRealmObjectRealmProxy());
            }
            // Thrown for a class that passed checkClass but has no branch. The finally clause
            // still runs.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit, whether a proxy is returned or an exception is thrown, so this
            // row and column info are not left in the context for a later call.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set instance on every call.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies the object into the realm, or updates the existing copy when update is true, through
     * the matching proxy. The update flag and the cache are passed through unchanged, so one cache
     * can serve a whole graph of nested copies.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A RealmObjectProxy instance is matched by its superclass, and a plain model instance by
        // its own class. For example, a Booking proxy resolves to Booking, which lets both managed
        // and unmanaged Booking objects take the first branch.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking.class)) {
            // The cast to Booking is valid because the class check above passed. The unchecked
            // cast to E keeps the caller's generic type.
            return (E) clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_BookingRealmProxy.copyOrUpdate(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking) obj, update, cache));
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject.class)) {
            return (E) clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_campaigns_CampaignsDetailsRealmObjectRealmProxy.copyOrUpdate(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject) obj, update, cache));
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo.class)) {
            return (E) clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingForceUpdateInfoRealmProxy.copyOrUpdate(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo) obj, update, cache));
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject.class)) {
            return (E) clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingsRealmObjectRealmProxy.copyOrUpdate(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject) obj, update, cache));
        } else {
            // Thrown for any object whose resolved class is not one of the four models.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a single object through its proxy, using the same proxy-or-plain class resolution as
     * copyOrUpdate. The caller's cache is passed on so that later inserts in the same operation
     * can reuse entries already written.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Resolves the model class in the same way as copyOrUpdate.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_BookingRealmProxy.insert(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking) object, cache);
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_campaigns_CampaignsDetailsRealmObjectRealmProxy.insert(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject) object, cache);
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingForceUpdateInfoRealmProxy.insert(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo) object, cache);
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingsRealmObjectRealmProxy.insert(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert. The class of the first element chooses the proxy for the whole collection. An
     * empty collection does nothing: no branch runs and nothing is thrown.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache for the whole call, shared by the first-element insert and by the iterator
        // insert below. It is sized to the collection's element count.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // Skips everything for an empty collection, which leaves the cache unused.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Resolves the first element's class in the same proxy-or-plain way. This single class
            // then decides both dispatch chains below.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_BookingRealmProxy.insert(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking) object, cache);
            } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_campaigns_CampaignsDetailsRealmObjectRealmProxy.insert(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject) object, cache);
            } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingForceUpdateInfoRealmProxy.insert(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo) object, cache);
            } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingsRealmObjectRealmProxy.insert(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Only when elements remain does the iterator, already advanced past the first
            // element, go to the chosen proxy. For example, with three Booking objects the first
            // is inserted above and the other two are handed to the Booking proxy's iterator
            // insert, both with the same cache.
            if (iterator.hasNext()) {
                if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking.class)) {
                    // Receives the live iterator, not the collection, so the first element is not
                    // inserted a second time.
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_BookingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_campaigns_CampaignsDetailsRealmObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingForceUpdateInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingsRealmObjectRealmProxy.insert(realm, iterator, cache);
                } else {
                    // The same check as above. It cannot be reached with a different class,
                    // because clazz is unchanged since the first chain.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but forwards to each proxy's insertOrUpdate,
     * passing the caller's cache through.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // A proxy instance is matched by its superclass and a plain model instance by its own
        // class, as in the other write methods.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_BookingRealmProxy.insertOrUpdate(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking) obj, cache);
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_campaigns_CampaignsDetailsRealmObjectRealmProxy.insertOrUpdate(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject) obj, cache);
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingForceUpdateInfoRealmProxy.insertOrUpdate(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo) obj, cache);
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingsRealmObjectRealmProxy.insertOrUpdate(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert-or-update, structured like the bulk insert. The first element picks the proxy,
     * and the rest of the iterator goes to that proxy's insertOrUpdate. An empty collection does
     * nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A single cache shared by the first-element call and by the iterator call, sized to the
        // collection's element count.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Computed once from the first element and reused for both dispatch chains.
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_BookingRealmProxy.insertOrUpdate(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking) object, cache);
            } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_campaigns_CampaignsDetailsRealmObjectRealmProxy.insertOrUpdate(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject) object, cache);
            } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingForceUpdateInfoRealmProxy.insertOrUpdate(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo) object, cache);
            } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingsRealmObjectRealmProxy.insertOrUpdate(realm, (com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Only runs when more elements follow. The iterator has already moved past the first
            // element, so no element is processed twice.
            if (iterator.hasNext()) {
                if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_BookingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_campaigns_CampaignsDetailsRealmObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingForceUpdateInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingsRealmObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates an object from a JSON object, or updates an existing one when update is true,
     * through the proxy of the requested class. JSONException from the proxy reaches the caller
     * unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Runs before any proxy sees the JSON, so a rejected class leads to no proxy call.
        checkClass(clazz);

        if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_BookingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_campaigns_CampaignsDetailsRealmObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingForceUpdateInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingsRealmObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of the requested class from the streaming reader through its proxy.
     * IOException from the proxy reaches the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Runs before the reader is handed to any proxy.
        checkClass(clazz);

        if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_BookingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_campaigns_CampaignsDetailsRealmObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingForceUpdateInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingsRealmObjectRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of the object through its proxy, copying nested objects down to
     * maxDepth. The cache is passed on so that an object reached more than once can map to one
     * copy.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Takes the superclass with no instanceof check, so the argument is expected to be a proxy
        // instance. A plain model object resolves to its own parent class, matches none of the
        // branches and ends at the exception below.
        Class<?> clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking.class)) {
            // Passes 0 as the starting depth, so the proxy counts levels from this object up to
            // maxDepth.
            return (E) clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_BookingRealmProxy.createDetachedCopy((com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Booking) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject.class)) {
            return (E) clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_campaigns_CampaignsDetailsRealmObjectRealmProxy.createDetachedCopy((com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.campaigns.CampaignsDetailsRealmObject) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo.class)) {
            return (E) clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingForceUpdateInfoRealmProxy.createDetachedCopy((com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingForceUpdateInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject.class)) {
            return (E) clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_appsettings_AppSettingsRealmObjectRealmProxy.createDetachedCopy((com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings.AppSettingsRealmObject) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass matches none of the four model classes.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reports true to its callers whatever the state, since it reads no fields and takes no
     * arguments.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
