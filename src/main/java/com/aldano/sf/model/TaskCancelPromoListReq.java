/*
 * Request that names a promotion list session by its string id, on top of the inherited
 * time_created map. Either constructor may leave the id null, and equals, hashCode and toString
 * each handle null as an ordinary value rather than failing.
 */
package com.aldano.sf.model;

public class TaskCancelPromoListReq extends TaskBasicReqModel {
    String promo_list_session_id;

    public TaskCancelPromoListReq() {
    }

    public TaskCancelPromoListReq(String promo_list_session_id) {
        this.promo_list_session_id = promo_list_session_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TaskCancelPromoListReq that = (TaskCancelPromoListReq) o;

        // Two null ids are equal, a null id never equals a non-null one, and the getClass check
        // keeps subclasses apart.
        return promo_list_session_id != null ? promo_list_session_id.equals(that.promo_list_session_id) : that.promo_list_session_id == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, matching the null-equals-null rule in equals.
        return (promo_list_session_id != null ? promo_list_session_id.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TaskCancelPromoListReq{" +
                "promo_list_session_id='" + promo_list_session_id + '\'' +
                '}';
    }

    public String getPromo_list_session_id() {
        return promo_list_session_id;
    }

    public void setPromo_list_session_id(String promo_list_session_id) {
        this.promo_list_session_id = promo_list_session_id;
    }
}
