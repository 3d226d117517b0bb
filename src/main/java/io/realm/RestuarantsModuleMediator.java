/*
 * Routes every schema, object-creation, copy, insert and JSON-import request for seven restaurant
 * model classes to the matching per-class proxy type. Each method settles on a model class, either
 * passed in or taken from an object, then walks a chain of Class equality tests in the same fixed
 * order (Restaurant, Cuisine, RestaurantDetails, RestaurantImage, RestaurantOffer, SyncReference,
 * RestaurantAddress). A class that matches no branch ends in the exception built by the inherited
 * getMissingProxyClassException. Proxy objects subclass their model class, so methods that receive
 * an object read its superclass when it is a proxy. The only shared state is the immutable
 * MODEL_CLASSES set and, inside newInstance, the object context held by BaseRealm.
 */
package io.realm;

import android.util.JsonReader;

import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Cuisine;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.Restaurant;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.RestaurantAddress;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.RestaurantDetails;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.RestaurantImage;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.RestaurantOffer;
import com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.SyncReference;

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
 * The class extends RealmProxyMediator and overrides its routing methods, so any model class added
 * here must get a branch in every chain below as well as an entry in MODEL_CLASSES and the schema
 * map.
 */
@RealmModule
class RestuarantsModuleMediator extends RealmProxyMediator {

    /**
     * Holds the seven model classes this mediator can route; it is built once when the class loads
     * and never changes afterwards.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The set starts with room for seven entries, one per model class; the add order has no
        // effect on a HashSet's iteration order.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(7);
        modelClasses.add(Restaurant.class);
        modelClasses.add(Cuisine.class);
        modelClasses.add(RestaurantDetails.class);
        modelClasses.add(RestaurantImage.class);
        modelClasses.add(RestaurantOffer.class);
        modelClasses.add(SyncReference.class);
        modelClasses.add(RestaurantAddress.class);
        // Wrapping the set as unmodifiable lets getModelClasses hand out the same instance each
        // time without a caller being able to add or remove classes.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map on each call that pairs every model class with the schema its proxy
     * expects, covering the same seven classes as MODEL_CLASSES.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Each entry comes from a static call on the proxy type, so the map holds exactly seven
        // keys; putting the same class twice would just overwrite the earlier value.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(7);
        infoMap.put(Restaurant.class, com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Cuisine.class, com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_CuisineRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RestaurantDetails.class, com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantDetailsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RestaurantImage.class, com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantImageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RestaurantOffer.class, com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantOfferRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SyncReference.class, com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_SyncReferenceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RestaurantAddress.class, com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantAddressRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column metadata for one model class by passing the schema info to that class's
     * proxy, which builds the ColumnInfo from it.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The inherited checkClass runs before any branch, so its checks apply before a proxy is
        // ever touched.
        checkClass(clazz);

        // Matching uses Class.equals, so only the exact model class selects a branch; a proxy
        // subclass passed here would match nothing and fall through to the exception.
        if (clazz.equals(Restaurant.class)) {
            return com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Cuisine.class)) {
            return com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_CuisineRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RestaurantDetails.class)) {
            return com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantDetailsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RestaurantImage.class)) {
            return com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantImageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RestaurantOffer.class)) {
            return com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantOfferRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SyncReference.class)) {
            return com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_SyncReferenceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RestaurantAddress.class)) {
            return com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantAddressRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class outside the seven, so a model class left out of this chain
            // fails here even when it is listed in MODEL_CLASSES.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to its internal name; for each of the seven the returned string is the
     * class's simple name, e.g. RestaurantOffer.class yields "RestaurantOffer".
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // These strings are fixed literals, so renaming a model class does not change the name
        // returned here unless this literal is changed too.
        if (clazz.equals(Restaurant.class)) {
            return "Restaurant";
        } else if (clazz.equals(Cuisine.class)) {
            return "Cuisine";
        } else if (clazz.equals(RestaurantDetails.class)) {
            return "RestaurantDetails";
        } else if (clazz.equals(RestaurantImage.class)) {
            return "RestaurantImage";
        } else if (clazz.equals(RestaurantOffer.class)) {
            return "RestaurantOffer";
        } else if (clazz.equals(SyncReference.class)) {
            return "SyncReference";
        } else if (clazz.equals(RestaurantAddress.class)) {
            return "RestaurantAddress";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy object for a row: the realm, row, column info, default-value flag and
     * excluded fields are placed in the object context, then the proxy's no-argument constructor
     * runs while that context holds them.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context comes from BaseRealm.objectContext and is fetched before the try block, so
        // clear() in the finally block always has an object to act on.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is set before checkClass and before the constructor call, so every proxy
            // created below is constructed while these five values are in place.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // This check runs inside the try, so if it throws, the finally block still clears the
            // context that was just set.
            checkClass(clazz);

            // baseRealm arrives as Object and is cast to BaseRealm above; clazz.cast then types
            // the new proxy as E, which works because each proxy is a subclass of the model class
            // it is built for.
            if (clazz.equals(Restaurant.class)) {
                return clazz.cast(new com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantRealmProxy());
            } else if (clazz.equals(Cuisine.class)) {
                return clazz.cast(new com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_CuisineRealmProxy());
            } else if (clazz.equals(RestaurantDetails.class)) {
                return clazz.cast(new com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantDetailsRealmProxy());
            } else if (clazz.equals(RestaurantImage.class)) {
                return clazz.cast(new com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantImageRealmProxy());
            } else if (clazz.equals(RestaurantOffer.class)) {
                return clazz.cast(new com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantOfferRealmProxy());
            } else if (clazz.equals(SyncReference.class)) {
                return clazz.cast(new com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_SyncReferenceRealmProxy());
            } else if (clazz.equals(RestaurantAddress.class)) {
                return clazz.cast(new com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantAddressRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally keeps the values set for this row from staying in the context
            // after a normal return, an unknown class or a constructor failure.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set rather than a copy, so every caller sees the same seven
     * classes.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Picks the model class from the object and hands the copy-or-update to that class's proxy,
     * passing the update flag and the caller's cache map through unchanged.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Example: for a managed Restaurant proxy, getClass() is the proxy type, so the superclass
        // Restaurant is used and this branch is taken; a plain new Restaurant() is not a proxy, so
        // getClass() already gives Restaurant.
        if (clazz.equals(Restaurant.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantRealmProxy.copyOrUpdate(realm, (Restaurant) obj, update, cache));
        } else if (clazz.equals(Cuisine.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_CuisineRealmProxy.copyOrUpdate(realm, (Cuisine) obj, update, cache));
        } else if (clazz.equals(RestaurantDetails.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantDetailsRealmProxy.copyOrUpdate(realm, (RestaurantDetails) obj, update, cache));
        } else if (clazz.equals(RestaurantImage.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantImageRealmProxy.copyOrUpdate(realm, (RestaurantImage) obj, update, cache));
        } else if (clazz.equals(RestaurantOffer.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantOfferRealmProxy.copyOrUpdate(realm, (RestaurantOffer) obj, update, cache));
        } else if (clazz.equals(SyncReference.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_SyncReferenceRealmProxy.copyOrUpdate(realm, (SyncReference) obj, update, cache));
        } else if (clazz.equals(RestaurantAddress.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantAddressRealmProxy.copyOrUpdate(realm, (RestaurantAddress) obj, update, cache));
        } else {
            // Unlike the class-taking methods, this one runs no checkClass first, so an unknown
            // class is reported only here, after every branch has failed.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through its model class's proxy; the cache map is supplied by the caller
     * and shared with the proxy's insert.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Each branch casts the object to the model class it matched, which holds because clazz
        // was taken from the object itself above.
        if (clazz.equals(Restaurant.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantRealmProxy.insert(realm, (Restaurant) object, cache);
        } else if (clazz.equals(Cuisine.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_CuisineRealmProxy.insert(realm, (Cuisine) object, cache);
        } else if (clazz.equals(RestaurantDetails.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantDetailsRealmProxy.insert(realm, (RestaurantDetails) object, cache);
        } else if (clazz.equals(RestaurantImage.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantImageRealmProxy.insert(realm, (RestaurantImage) object, cache);
        } else if (clazz.equals(RestaurantOffer.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantOfferRealmProxy.insert(realm, (RestaurantOffer) object, cache);
        } else if (clazz.equals(SyncReference.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_SyncReferenceRealmProxy.insert(realm, (SyncReference) object, cache);
        } else if (clazz.equals(RestaurantAddress.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantAddressRealmProxy.insert(realm, (RestaurantAddress) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection using one cache: the first element fixes the model class, it is
     * inserted alone, and the remaining elements go through the same proxy's iterator-based
     * insert.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator is used for both steps, so after the first next() the proxy receives
        // an iterator already positioned at the second element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache's initial capacity equals the collection size, one slot per object that may be
        // recorded during the insert.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything, so nothing is inserted, nothing is thrown and the
        // cache stays unused.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(Restaurant.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantRealmProxy.insert(realm, (Restaurant) object, cache);
            } else if (clazz.equals(Cuisine.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_CuisineRealmProxy.insert(realm, (Cuisine) object, cache);
            } else if (clazz.equals(RestaurantDetails.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantDetailsRealmProxy.insert(realm, (RestaurantDetails) object, cache);
            } else if (clazz.equals(RestaurantImage.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantImageRealmProxy.insert(realm, (RestaurantImage) object, cache);
            } else if (clazz.equals(RestaurantOffer.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantOfferRealmProxy.insert(realm, (RestaurantOffer) object, cache);
            } else if (clazz.equals(SyncReference.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_SyncReferenceRealmProxy.insert(realm, (SyncReference) object, cache);
            } else if (clazz.equals(RestaurantAddress.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantAddressRealmProxy.insert(realm, (RestaurantAddress) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Example: for three Cuisine objects, the first is inserted above, hasNext() is true,
            // and the Cuisine proxy's iterator insert handles the second and third; with one
            // element this call is skipped.
            if (iterator.hasNext()) {
                // The rest of the collection is routed by the class of the first element alone,
                // with no per-element class check in this method.
                if (clazz.equals(Restaurant.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Cuisine.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_CuisineRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RestaurantDetails.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RestaurantImage.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantImageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RestaurantOffer.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantOfferRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SyncReference.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_SyncReferenceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RestaurantAddress.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantAddressRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but each proxy's insertOrUpdate is called, with
     * the caller's cache passed through.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(Restaurant.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantRealmProxy.insertOrUpdate(realm, (Restaurant) obj, cache);
        } else if (clazz.equals(Cuisine.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_CuisineRealmProxy.insertOrUpdate(realm, (Cuisine) obj, cache);
        } else if (clazz.equals(RestaurantDetails.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantDetailsRealmProxy.insertOrUpdate(realm, (RestaurantDetails) obj, cache);
        } else if (clazz.equals(RestaurantImage.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantImageRealmProxy.insertOrUpdate(realm, (RestaurantImage) obj, cache);
        } else if (clazz.equals(RestaurantOffer.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantOfferRealmProxy.insertOrUpdate(realm, (RestaurantOffer) obj, cache);
        } else if (clazz.equals(SyncReference.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_SyncReferenceRealmProxy.insertOrUpdate(realm, (SyncReference) obj, cache);
        } else if (clazz.equals(RestaurantAddress.class)) {
            com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantAddressRealmProxy.insertOrUpdate(realm, (RestaurantAddress) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, working like the collection insert: an empty collection
     * does nothing, the first element chooses the proxy, and the rest follow through the iterator.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache is created here and passed to both proxy calls below, so what the proxy
        // records for the first element is still there for the rest.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(Restaurant.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantRealmProxy.insertOrUpdate(realm, (Restaurant) object, cache);
            } else if (clazz.equals(Cuisine.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_CuisineRealmProxy.insertOrUpdate(realm, (Cuisine) object, cache);
            } else if (clazz.equals(RestaurantDetails.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantDetailsRealmProxy.insertOrUpdate(realm, (RestaurantDetails) object, cache);
            } else if (clazz.equals(RestaurantImage.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantImageRealmProxy.insertOrUpdate(realm, (RestaurantImage) object, cache);
            } else if (clazz.equals(RestaurantOffer.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantOfferRealmProxy.insertOrUpdate(realm, (RestaurantOffer) object, cache);
            } else if (clazz.equals(SyncReference.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_SyncReferenceRealmProxy.insertOrUpdate(realm, (SyncReference) object, cache);
            } else if (clazz.equals(RestaurantAddress.class)) {
                com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantAddressRealmProxy.insertOrUpdate(realm, (RestaurantAddress) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Reached only when a second element exists; the proxy then consumes the remaining
            // elements from the shared iterator.
            if (iterator.hasNext()) {
                if (clazz.equals(Restaurant.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Cuisine.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_CuisineRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RestaurantDetails.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RestaurantImage.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantImageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RestaurantOffer.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantOfferRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SyncReference.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_SyncReferenceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RestaurantAddress.class)) {
                    com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates one object of the given class from a JSONObject by delegating to that
     * class's proxy; update is passed through as given.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // checkClass runs before routing; a JSONException from the proxy is not caught here and
        // reaches the caller.
        checkClass(clazz);

        if (clazz.equals(Restaurant.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Cuisine.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_CuisineRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RestaurantDetails.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RestaurantImage.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RestaurantOffer.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantOfferRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SyncReference.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_SyncReferenceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RestaurantAddress.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of the given class from an Android JsonReader through that class's proxy;
     * the reader's position after the call depends on what the proxy consumes.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Any IOException raised while the proxy reads the stream is not caught here and reaches
        // the caller.
        checkClass(clazz);

        if (clazz.equals(Restaurant.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Cuisine.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_CuisineRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RestaurantDetails.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantDetailsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RestaurantImage.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantImageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RestaurantOffer.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantOfferRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SyncReference.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_SyncReferenceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RestaurantAddress.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantAddressRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a detached copy of an object by calling its model class's proxy with a starting
     * depth of 0 and the caller's maxDepth and cache.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The class is always taken from the superclass, with no proxy test, so this routing
        // matches only when realmObject is a proxy; a plain model instance resolves to its parent
        // class and falls through to the exception. The literal 0 marks the object passed in as
        // depth 0, so with maxDepth 2 the copy starts at depth 0 of the two allowed.
        if (clazz.equals(Restaurant.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantRealmProxy.createDetachedCopy((Restaurant) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Cuisine.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_CuisineRealmProxy.createDetachedCopy((Cuisine) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RestaurantDetails.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantDetailsRealmProxy.createDetachedCopy((RestaurantDetails) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RestaurantImage.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantImageRealmProxy.createDetachedCopy((RestaurantImage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RestaurantOffer.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantOfferRealmProxy.createDetachedCopy((RestaurantOffer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SyncReference.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_SyncReferenceRealmProxy.createDetachedCopy((SyncReference) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RestaurantAddress.class)) {
            return clazz.cast(com_selroria_android_datamodel_realmDataModel_realmDatabaseModel_RestaurantAddressRealmProxy.createDetachedCopy((RestaurantAddress) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always returns true; no other method in this class reads the value.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
