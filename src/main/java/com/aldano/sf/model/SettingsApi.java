/*
 * Holds a set of settings values as a plain mutable object: a maintenance flag and text,
 * reservation limits, localized texts, cinema distance and count numbers, and a few plain strings
 * and ints. Setters and package-private fields store whatever they are given, with no range or
 * null checks. Equality is by value: equals compares every field, and hashCode combines the same
 * fields with the usual multiply-by-31 fold. Any field added or removed must change both methods
 * together.
 */
package com.aldano.sf.model;

public class SettingsApi {
    /**
     * Fields have no initializers, so a new instance holds false, 0, 0.0 and null until setters or
     * same-package code fill them.
     */
    boolean maintenance;
    StringLanguage maintenance_text;
    /**
     * This is the only floating-point field. Double.compare and doubleToLongBits treat NaN as
     * equal to NaN and 0.0 as different from -0.0, so equals and hashCode agree on these cases.
     */
    double max_reserve_factor;
    int max_reserve_minute;
    int max_reserve_seat;
    int task_timeout;
    StringLanguage ticket_buy_text;
    StringLanguage ticket_reserve_text;
    StringLanguage ticket_cancel_text;
    StringLanguage terms_and_conditions;
    StringLanguage mc_terms_and_conditions;
    StringLanguage blacklist_popup_text;
    StringLanguage ticket_concession_text;
    StringLanguage swap_terms_and_conditions;
    StringLanguage ticket_pending_swap_text;
    StringLanguage ticket_void_text;
    int cinema_far_max;
    int cinema_near_distance;
    int cinema_near_max;
    boolean show_kmobile;
    int adv_showtime_day_num;
    /**
     * seat_rules and qrk are plain Strings compared with String.equals, so null matches only null
     * and case matters.
     */
    String seat_rules;
    String qrk;
    int qrt;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        SettingsApi that = (SettingsApi) obj;

        // Double.compare is used instead of != so that two NaN factors still count as equal.
        if (Double.compare(that.max_reserve_factor, max_reserve_factor) != 0)
            return false;
        if (max_reserve_minute != that.max_reserve_minute)
            return false;
        if (max_reserve_seat != that.max_reserve_seat)
            return false;
        if (task_timeout != that.task_timeout)
            return false;
        if (cinema_far_max != that.cinema_far_max)
            return false;
        if (cinema_near_distance != that.cinema_near_distance)
            return false;
        if (cinema_near_max != that.cinema_near_max)
            return false;
        if (show_kmobile != that.show_kmobile)
            return false;
        if (adv_showtime_day_num != that.adv_showtime_day_num)
            return false;
        if (maintenance != that.maintenance)
            return false;
        if (qrt != that.qrt)
            return false;
        // Each reference field follows one pattern: if this side is non-null, delegate to its
        // equals; otherwise the other side must be null too.
        if (seat_rules != null ? !seat_rules.equals(that.seat_rules) : that.seat_rules != null)
            return false;
        // StringLanguage fields delegate to StringLanguage.equals, so the result here depends on
        // how that class defines equality.
        if (ticket_buy_text != null ? !ticket_buy_text.equals(that.ticket_buy_text) : that.ticket_buy_text != null)
            return false;
        if (ticket_reserve_text != null ? !ticket_reserve_text.equals(that.ticket_reserve_text) : that.ticket_reserve_text != null)
            return false;
        if (ticket_cancel_text != null ? !ticket_cancel_text.equals(that.ticket_cancel_text) : that.ticket_cancel_text != null)
            return false;
        if (terms_and_conditions != null ? !terms_and_conditions.equals(that.terms_and_conditions) : that.terms_and_conditions != null)
            return false;
        if (mc_terms_and_conditions != null ? !mc_terms_and_conditions.equals(that.mc_terms_and_conditions) : that.mc_terms_and_conditions != null)
            return false;
        if (blacklist_popup_text != null ? !blacklist_popup_text.equals(that.blacklist_popup_text) : that.blacklist_popup_text != null)
            return false;
        if (ticket_concession_text != null ? !ticket_concession_text.equals(that.ticket_concession_text) : that.ticket_concession_text != null)
            return false;
        if (swap_terms_and_conditions != null ? !swap_terms_and_conditions.equals(that.swap_terms_and_conditions) : that.swap_terms_and_conditions != null)
            return false;
        if (ticket_pending_swap_text != null ? !ticket_pending_swap_text.equals(that.ticket_pending_swap_text) : that.ticket_pending_swap_text != null)
            return false;
        if (ticket_void_text != null ? !ticket_void_text.equals(that.ticket_void_text) : that.ticket_void_text != null)
            return false;
        if (maintenance_text != null ? !maintenance_text.equals(that.maintenance_text) : that.maintenance_text != null)
            return false;
        // The last field's comparison is returned directly instead of being followed by a final
        // return true.
        return qrk != null ? qrk.equals(that.qrk) : that.qrk == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(max_reserve_factor);
        // This folds 64 bits into 32. For example, 1.0 has the bits 0x3FF0000000000000; XOR with
        // its own top half leaves 0x3FF00000 in the low word, and that low word becomes the int.
        result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + max_reserve_minute;
        result = 31 * result + max_reserve_seat;
        // A null reference adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + (seat_rules != null ? seat_rules.hashCode() : 0);
        result = 31 * result + task_timeout;
        result = 31 * result + (ticket_buy_text != null ? ticket_buy_text.hashCode() : 0);
        result = 31 * result + (ticket_reserve_text != null ? ticket_reserve_text.hashCode() : 0);
        result = 31 * result + (ticket_cancel_text != null ? ticket_cancel_text.hashCode() : 0);
        result = 31 * result + (terms_and_conditions != null ? terms_and_conditions.hashCode() : 0);
        result = 31 * result + (mc_terms_and_conditions != null ? mc_terms_and_conditions.hashCode() : 0);
        result = 31 * result + (blacklist_popup_text != null ? blacklist_popup_text.hashCode() : 0);
        result = 31 * result + (ticket_concession_text != null ? ticket_concession_text.hashCode() : 0);
        result = 31 * result + (swap_terms_and_conditions != null ? swap_terms_and_conditions.hashCode() : 0);
        result = 31 * result + (ticket_pending_swap_text != null ? ticket_pending_swap_text.hashCode() : 0);
        result = 31 * result + (ticket_void_text != null ? ticket_void_text.hashCode() : 0);
        result = 31 * result + cinema_far_max;
        result = 31 * result + cinema_near_distance;
        result = 31 * result + cinema_near_max;
        // Booleans add 1 or 0, so the two flags still change the hash without boxing.
        result = 31 * result + (show_kmobile ? 1 : 0);
        result = 31 * result + adv_showtime_day_num;
        result = 31 * result + (maintenance ? 1 : 0);
        result = 31 * result + (maintenance_text != null ? maintenance_text.hashCode() : 0);
        result = 31 * result + (qrk != null ? qrk.hashCode() : 0);
        // int overflow in the running sum wraps silently, which is acceptable for a hash value.
        result = 31 * result + qrt;
        return result;
    }

    /* ******************************************** */
    /* *             Getters/Setters              * */
    /* ******************************************** */
    
    public int getAdv_showtime_day_num() {
        return adv_showtime_day_num;
    }

    public StringLanguage getBlacklist_popup_text() {
        return blacklist_popup_text;
    }

    public int getCinema_far_max() {
        return cinema_far_max;
    }

    public int getCinema_near_distance() {
        return cinema_near_distance;
    }

    public int getCinema_near_max() {
        return cinema_near_max;
    }

    /**
     * The boolean getters use the get prefix rather than is, so any tooling that looks for isX
     * accessors will not find these two flags.
     */
    public boolean getMaintenance() {
        return maintenance;
    }

    public StringLanguage getMaintenance_text() {
        return maintenance_text;
    }

    public double getMax_reserve_factor() {
        return max_reserve_factor;
    }

    public int getMax_reserve_minute() {
        return max_reserve_minute;
    }

    public int getMax_reserve_seat() {
        return max_reserve_seat;
    }

    public StringLanguage getMc_terms_and_conditions() {
        return mc_terms_and_conditions;
    }

    public String getQrk() {
        return qrk;
    }

    public int getQrt() {
        return qrt;
    }

    public String getSeat_rules() {
        return seat_rules;
    }

    public boolean getShow_kmobile() {
        return show_kmobile;
    }

    public StringLanguage getSwap_terms_and_conditions() {
        return swap_terms_and_conditions;
    }

    public int getTask_timeout() {
        return task_timeout;
    }

    public StringLanguage getTerms_and_conditions() {
        return terms_and_conditions;
    }

    public StringLanguage getTicket_buy_text() {
        return ticket_buy_text;
    }

    public StringLanguage getTicket_cancel_text() {
        return ticket_cancel_text;
    }

    public StringLanguage getTicket_concession_text() {
        return ticket_concession_text;
    }

    public StringLanguage getTicket_pending_swap_text() {
        return ticket_pending_swap_text;
    }

    public StringLanguage getTicket_reserve_text() {
        return ticket_reserve_text;
    }

    public StringLanguage getTicket_void_text() {
        return ticket_void_text;
    }

    /**
     * Setters overwrite fields that equals and hashCode read. Changing an instance while it is a
     * key in a hash-based collection makes it impossible to find there.
     */
    public void setAdv_showtime_day_num(int adv_showtime_day_num) {
        this.adv_showtime_day_num = adv_showtime_day_num;
    }

    public void setBlacklist_popup_text(StringLanguage blacklist_popup_text) {
        this.blacklist_popup_text = blacklist_popup_text;
    }

    public void setCinema_far_max(int cinema_far_max) {
        this.cinema_far_max = cinema_far_max;
    }

    public void setCinema_near_distance(int cinema_near_distance) {
        this.cinema_near_distance = cinema_near_distance;
    }

    public void setCinema_near_max(int cinema_near_max) {
        this.cinema_near_max = cinema_near_max;
    }

    public void setMaintenance(boolean maintenance) {
        this.maintenance = maintenance;
    }

    public void setMaintenance_text(StringLanguage maintenance_text) {
        this.maintenance_text = maintenance_text;
    }

    /**
     * Any double is accepted, including NaN and negative values; nothing here limits the range.
     */
    public void setMax_reserve_factor(double max_reserve_factor) {
        this.max_reserve_factor = max_reserve_factor;
    }

    public void setMax_reserve_minute(int max_reserve_minute) {
        this.max_reserve_minute = max_reserve_minute;
    }

    public void setMax_reserve_seat(int max_reserve_seat) {
        this.max_reserve_seat = max_reserve_seat;
    }

    public void setMc_terms_and_conditions(StringLanguage mc_terms_and_conditions) {
        this.mc_terms_and_conditions = mc_terms_and_conditions;
    }

    /**
     * The value is stored as given; null is allowed and equals only another null qrk.
     */
    public void setQrk(String qrk) {
        this.qrk = qrk;
    }

    public void setQrt(int qrt) {
        this.qrt = qrt;
    }

    /**
     * No format check is made on seat_rules; it is kept as an opaque string.
     */
    public void setSeat_rules(String seat_rules) {
        this.seat_rules = seat_rules;
    }

    public void setShow_kmobile(boolean show_kmobile) {
        this.show_kmobile = show_kmobile;
    }

    public void setSwap_terms_and_conditions(StringLanguage swap_terms_and_conditions) {
        this.swap_terms_and_conditions = swap_terms_and_conditions;
    }

    public void setTask_timeout(int task_timeout) {
        this.task_timeout = task_timeout;
    }

    public void setTerms_and_conditions(StringLanguage terms_and_conditions) {
        this.terms_and_conditions = terms_and_conditions;
    }

    public void setTicket_buy_text(StringLanguage ticket_buy_text) {
        this.ticket_buy_text = ticket_buy_text;
    }

    public void setTicket_cancel_text(StringLanguage ticket_cancel_text) {
        this.ticket_cancel_text = ticket_cancel_text;
    }

    public void setTicket_concession_text(StringLanguage ticket_concession_text) {
        this.ticket_concession_text = ticket_concession_text;
    }

    public void setTicket_pending_swap_text(StringLanguage ticket_pending_swap_text) {
        this.ticket_pending_swap_text = ticket_pending_swap_text;
    }

    public void setTicket_reserve_text(StringLanguage ticket_reserve_text) {
        this.ticket_reserve_text = ticket_reserve_text;
    }

    /**
     * This is the last setter. Like the others, it replaces the reference rather than copying the
     * StringLanguage.
     */
    public void setTicket_void_text(StringLanguage ticket_void_text) {
        this.ticket_void_text = ticket_void_text;
    }
}
