/*
 * Holds the result of applying a promotion code, adding a string list-session id, an int session
 * id and a list of seat areas to the success flag, reason and code it inherits from
 * TaskBasicResModel. Values arrive through either constructor or the setters and are read back
 * through the getters, while equals, hashCode and toString cover only the three fields declared
 * here.
 */
package com.aldano.sf.model;

import java.util.List;

public class TaskApplyPromoCodeResModel extends TaskBasicResModel {
    String promo_list_session_id;
    int promo_session_id;
    List<SeatAreaModel> areas;

    public TaskApplyPromoCodeResModel() {
    }

    public TaskApplyPromoCodeResModel(String promo_list_session_id, int promo_session_id, List<SeatAreaModel> areas) {
        this.promo_list_session_id = promo_list_session_id;
        this.promo_session_id = promo_session_id;
        this.areas = areas;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // TaskApplyPromoCodeResModel, and inherited fields such as success are not compared at
        // all.
        if (o == null || getClass() != o.getClass()) return false;

        TaskApplyPromoCodeResModel that = (TaskApplyPromoCodeResModel) o;

        if (promo_session_id != that.promo_session_id) return false;
        if (promo_list_session_id != null ? !promo_list_session_id.equals(that.promo_list_session_id) : that.promo_list_session_id != null)
            return false;
        return areas != null ? areas.equals(that.areas) : that.areas == null;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, so with the list-session id null, promo_session_id 5 and areas
        // null the result is (31*0+5)*31+0 = 155.
        int result = promo_list_session_id != null ? promo_list_session_id.hashCode() : 0;
        result = 31 * result + promo_session_id;
        result = 31 * result + (areas != null ? areas.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TaskApplyPromoCodeResModel{" +
                "promo_list_session_id='" + promo_list_session_id + '\'' +
                ", promo_session_id=" + promo_session_id +
                ", areas=" + areas +
                '}';
    }

    public List<SeatAreaModel> getAreas() {
        return areas;
    }

    public String getPromo_list_session_id() {
        return promo_list_session_id;
    }

    public int getPromo_session_id() {
        return promo_session_id;
    }

    public void setAreas(List<SeatAreaModel> areas) {
        this.areas = areas;
    }

    public void setPromo_list_session_id(String promo_list_session_id) {
        this.promo_list_session_id = promo_list_session_id;
    }

    public void setPromo_session_id(int promo_session_id) {
        this.promo_session_id = promo_session_id;
    }
}
