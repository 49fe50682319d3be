/*
 * A header row in the cinema list, carrying a localized title, an icon type, a collapsed flag, a
 * group string and an image. Every constructor fixes its item type to HEADER. clone, equals and
 * hashCode all cover the same five fields, so a clone equals its source.
 */
package com.aldano.sf.model;

public class CinemaHeader extends BaseCinemaListItem {

    private StringLanguage text;
    private int iconType;
    /**
     * Starts expanded unless the five-argument constructor sets it.
     */
    private boolean isCollapse = false;
    private String group;
    private TagImage image;

    public CinemaHeader() {
        super(CinemaListItemType.HEADER);
    }

    /**
     * Leaves isCollapse at its default of false.
     */
    public CinemaHeader(int iconType, StringLanguage text, String group, TagImage image) {
        super(CinemaListItemType.HEADER);
        this.text = text;
        this.group = group;
        this.iconType = iconType;
        this.image = image;
    }

    public CinemaHeader(int iconType, StringLanguage text, boolean isCollapse, String group, TagImage image) {
        super(CinemaListItemType.HEADER);
        this.iconType = iconType;
        this.text = text;
        this.isCollapse = isCollapse;
        this.group = group;
        this.image = image;
    }

    /**
     * The copy refers to the same text and image objects as the original, while the icon type,
     * collapse flag and group are carried over by value or reference through the full constructor.
     */
    @Override
    public CinemaHeader clone() {
        CinemaHeader cinemaHeader = new CinemaHeader(getIconType(),
                getText(),
                getCollapse(),
                getGroup(),
                getImage()
        );
        return cinemaHeader;
    }

    /**
     * Compares exactly the fields that clone copies, so a cloned header equals its source; the
     * item type held by the base class is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CinemaHeader that = (CinemaHeader) o;

        if (iconType != that.iconType) return false;
        if (isCollapse != that.isCollapse) return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (group != null ? !group.equals(that.group) : that.group != null) return false;
        return image != null ? image.equals(that.image) : that.image == null;
    }

    /**
     * Mixes the same five fields with the 31 multiplier, with the boolean as 1 or 0 and null as 0,
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        int result = iconType;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (isCollapse ? 1 : 0);
        result = 31 * result + (group != null ? group.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        return result;
    }

    public boolean getCollapse() {
        return isCollapse;
    }

    @Override
    public String getGroup() {
        return group;
    }

    public int getIconType() {
        return iconType;
    }

    public TagImage getImage() {
        return image;
    }

    public StringLanguage getText() {
        return text;
    }

    public void setCollapse(boolean isCollapse) {
        this.isCollapse = isCollapse;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public void setImage(TagImage image) {
        this.image = image;
    }

    public void setText(StringLanguage text) {
        this.text = text;
    }
}
