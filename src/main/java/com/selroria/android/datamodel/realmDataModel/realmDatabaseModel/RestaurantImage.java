/*
 * Describes one restaurant image as a Realm object keyed by imageName, with a numeric order, an id
 * and a type string, each with its own getter and setter.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RestaurantImage extends RealmObject{
    /**
     * imageName is the primary key but is not marked required, so each stored image needs a
     * distinct name.
     */
    @PrimaryKey
    private String imageName;
    private long order;
    private String id;
    private String type;


    public RestaurantImage(String imageName, long order, String id, String type) {
        this.imageName = imageName;
        this.order = order;
        this.id = id;
        this.type = type;
    }

    public RestaurantImage() {
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints only the name and id, as used in Restaurant's delete log.
     */
    @Override
    public String toString() {
        return "RestaurantImage{" +
                "imageName='" + imageName + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
