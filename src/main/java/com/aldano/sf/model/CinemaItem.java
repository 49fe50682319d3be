/*
 * One cinema entry in the list, with key, system, localized names, address, phone, location, type,
 * group, favorite flag and an order object. Its item type defaults to ITEM. Parceler support comes
 * through CinemaItem$$Parcelable, which reads and writes these package-visible fields directly.
 * The favorite flag is bindable, and setFavorite notifies observers. clone, equals and hashCode
 * all span the same eleven fields, so a clone equals its source.
 */
package com.aldano.sf.model;

import androidx.databinding.Bindable;

import org.parceler.Parcel;

@Parcel
public class CinemaItem extends BaseCinemaListItem {

    String key;
    String system;
    StringLanguage systemName;
    String address;
    StringLanguage name;
    String phone_number;
    DoubleLocation location;
    String type;
    String group;
    boolean isFavorite;
    CinemaOrderApi order;

    @Override
    public void setItemType(CinemaListItemType itemType) {
        super.setItemType(itemType);
    }

    /**
     * CinemaItem$$Parcelable uses this constructor before it fills the fields directly.
     */
    public CinemaItem() {
        super(CinemaListItemType.ITEM);
    }

    /**
     * Sets the type to ITEM and stores every argument as given, without checks, so null values
     * pass through.
     */
    public CinemaItem(String key,
                      StringLanguage name,
                      String group,
                      DoubleLocation location,
                      String system,
                      StringLanguage systemName,
                      String address,
                      String phone_number,
                      String type,
                      CinemaOrderApi order,
                      boolean isFavorite
    ) {
        super(CinemaListItemType.ITEM);
        this.key = key;
        this.name = name;
        this.group = group;
        this.location = location;
        this.isFavorite = isFavorite;

        this.system = system;
        this.systemName = systemName;
        this.address = address;
        this.phone_number = phone_number;
        this.order = order;

        this.type = type;
    }

    /**
     * Copies the eleven fields into a new item through the full constructor. The name, location
     * and order objects are shared with the original. The item type is reset to ITEM rather than
     * copied.
     */
    @Override
    public CinemaItem clone() {
        CinemaItem cinemaItem = new CinemaItem(
                key,
                name,
                group,
                location,
                system,
                systemName,
                address,
                phone_number,
                type,
                order,
                isFavorite
        );
        return cinemaItem;
    }

    /**
     * Stores the flag, then raises a data-binding change with a literal id so bound views re-read
     * their values; setting the same value again still notifies.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
        notifyPropertyChanged(12);
    }

    /**
     * Compares all eleven fields, with null matching only null; the base item type is not
     * compared, so two objects of the same class that differ only in item type count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CinemaItem that = (CinemaItem) o;
        if (isFavorite != that.isFavorite) return false;
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (group != null ? !group.equals(that.group) : that.group != null) return false;
        if (location != null ? !location.equals(that.location) : that.location != null)
            return false;
        if (system != null ? !system.equals(that.system) : that.system != null) return false;
        if (systemName != null ? !systemName.equals(that.systemName) : that.systemName != null)
            return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (phone_number != null ? !phone_number.equals(that.phone_number) : that.phone_number != null)
            return false;
        if (order != null ? !order.equals(that.order) : that.order != null) return false;
        return type != null ? type.equals(that.type) : that.type == null;
    }

    /**
     * Combines the same eleven fields in a fixed order with the 31 multiplier, with null as 0 and
     * the favorite flag as 1 or 0, so equal items hash alike.
     */
    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (group != null ? group.hashCode() : 0);
        result = 31 * result + (isFavorite ? 1 : 0);
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (system != null ? system.hashCode() : 0);
        result = 31 * result + (systemName != null ? systemName.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (phone_number != null ? phone_number.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (order != null ? order.hashCode() : 0);
        return result;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Marked bindable so data binding observes this getter along with the notification sent by
     * setFavorite.
     */
    @Bindable
    public boolean getFavorite() {
        return isFavorite;
    }

    @Override
    public String getGroup() {
        return group;
    }

    public String getKey() {
        return key;
    }

    public DoubleLocation getLocation() {
        return location;
    }

    public StringLanguage getName() {
        return name;
    }

    public CinemaOrderApi getOrder() {
        return order;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getSystem() {
        return system;
    }

    public StringLanguage getSystemName() {
        return systemName;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocation(DoubleLocation location) {
        this.location = location;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }

    public void setOrder(CinemaOrderApi order) {
        this.order = order;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setSystemName(StringLanguage systemName) {
        this.systemName = systemName;
    }

    public void setType(String type) {
        this.type = type;
    }

}
