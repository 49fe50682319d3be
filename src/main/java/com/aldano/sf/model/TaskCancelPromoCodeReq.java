/*
 * Request that names a promotion session to cancel by its int id, on top of the inherited
 * time_created map; an id that is never set stays 0.
 */
package com.aldano.sf.model;

public class TaskCancelPromoCodeReq extends TaskBasicReqModel {
    int promo_session_id;

    public TaskCancelPromoCodeReq() {
    }

    public TaskCancelPromoCodeReq(int promo_session_id) {
        this.promo_session_id = promo_session_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TaskCancelPromoCodeReq that = (TaskCancelPromoCodeReq) o;

        // Equality rests on the int id alone, with the exact class required, so the inherited
        // time_created map is ignored.
        return promo_session_id == that.promo_session_id;
    }

    @Override
    public String toString() {
        return "TaskCancelPromoCodeReq{" +
                "promo_session_id=" + promo_session_id +
                '}';
    }

    public int getPromo_session_id() {
        return promo_session_id;
    }

    @Override
    public int hashCode() {
        // The id itself serves as the hash, which stays consistent with equals because equal ids
        // always give equal hashes.
        return promo_session_id;
    }

    public void setPromo_session_id(int promo_session_id) {
        this.promo_session_id = promo_session_id;
    }
}
