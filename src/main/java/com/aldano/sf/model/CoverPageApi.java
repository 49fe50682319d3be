/*
 * Holds a cover page's image URL string and a flag for whether to show it, through plain getters
 * and setters.
 */
package com.aldano.sf.model;

public class CoverPageApi {
    String image_url;
    boolean is_show;

    public String getImage_url() {
        return image_url;
    }

    public boolean getIs_show() {
        return is_show;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }
}
