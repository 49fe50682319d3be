/*
 * Represents a saved payment card by id, brand, masked number and a default flag, with value
 * equality over all four fields. The masked number is stored as given and reformatted only for
 * display, through CardUtil.separateCardNumber.
 */
package com.aldano.sf.model;

import com.aldano.sf.util.CardUtil;

public class CreditCardModel {
    private String id;
    private String brand;
    private String card_masking;
    private boolean isDefault;

    public CreditCardModel(){

    }

    public CreditCardModel(String id, String brand, String card_masking, boolean isDefault) {
        this.id = id;
        this.brand = brand;
        this.card_masking = card_masking;
        this.isDefault = isDefault;
    }

    public String getCard_maskingDisplay() {
        // Returns whatever CardUtil.separateCardNumber makes of the stored masked number; the
        // card_masking field itself stays unchanged, and equals still uses the raw value.
        return CardUtil.separateCardNumber(card_masking);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CreditCardModel that = (CreditCardModel) o;

        if (isDefault != that.isDefault) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (brand != null ? !brand.equals(that.brand) : that.brand != null) return false;
        return card_masking != null ? card_masking.equals(that.card_masking) : that.card_masking == null;

    }

    @Override
    public int hashCode() {
        // Combines id, brand, masked number and the default flag, the same fields equals checks,
        // so two equal cards hash alike. The flag adds 1 when true and 0 when false.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        result = 31 * result + (card_masking != null ? card_masking.hashCode() : 0);
        result = 31 * result + (isDefault ? 1 : 0);
        return result;
    }

    public String getBrand() {
        return brand;
    }

    public String getCard_masking() {
        return card_masking;
    }

    public String getId() {
        return id;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCard_masking(String card_masking) {
        this.card_masking = card_masking;
    }

    /**
     * The setter name drops the "is" prefix while the getter keeps it, giving the
     * setDefault/isDefault pair for the isDefault field.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setId(String id) {
        this.id = id;
    }
}
