/*
 * Response carrying the int id of a cancelled promotion session alongside the inherited success
 * flag, reason and code; the id is 0 until set.
 */
package com.aldano.sf.model;

public class TaskCancelPromoCodeRes extends TaskBasicResModel {
    int promo_session_id;

    public TaskCancelPromoCodeRes() {
    }

    public TaskCancelPromoCodeRes(int promo_session_id) {
        this.promo_session_id = promo_session_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TaskCancelPromoCodeRes that = (TaskCancelPromoCodeRes) o;

        // Only the id is compared, so two responses with the same id but different success or
        // reason values are equal.
        return promo_session_id == that.promo_session_id;
    }

    @Override
    public String toString() {
        return "TaskCancelPromoCodeRes{" +
                "promo_session_id=" + promo_session_id +
                '}';
    }

    public int getPromo_session_id() {
        return promo_session_id;
    }

    @Override
    public int hashCode() {
        // The id doubles as the hash, so id 7 hashes to 7, keeping equal objects on equal hashes.
        return promo_session_id;
    }

    public void setPromo_session_id(int promo_session_id) {
        this.promo_session_id = promo_session_id;
    }
}
