/*
 * Holds one showtime of a user ticket: a date string, a long start time, a time text and a map of
 * TagApi values by string key, with value equality over all four. The package-private fields are
 * filled directly by the parcel wrapper in this package.
 */
package com.aldano.sf.model;

import java.util.HashMap;

import org.parceler.Parcel;

@Parcel
public class UserTicketShowtimeModel {

  String date;
  long start_time;
  HashMap<String,TagApi> tags;
  String time_text;

  @Override
  public String toString() {
    return "UserTicketShowtimeModel{" +
        "date='" + date + '\'' +
        ", start_time=" + start_time +
        ", tags=" + tags +
        ", time_text='" + time_text + '\'' +
        '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    UserTicketShowtimeModel that = (UserTicketShowtimeModel) o;

    if (start_time != that.start_time) return false;
    if (date != null ? !date.equals(that.date) : that.date != null) return false;
    // HashMap.equals is used, so two maps match when they hold the same keys with equal TagApi
    // values, whatever their insertion order.
    if (tags != null ? !tags.equals(that.tags) : that.tags != null) return false;
    return time_text != null ? time_text.equals(that.time_text) : that.time_text == null;
  }

  @Override
  public int hashCode() {
    int result = date != null ? date.hashCode() : 0;
    // The long is folded into an int by XOR-ing its high and low halves. For example, 1 and
    // 4294967296 both contribute 1.
    result = 31 * result + (int) (start_time ^ (start_time >>> 32));
    result = 31 * result + (tags != null ? tags.hashCode() : 0);
    result = 31 * result + (time_text != null ? time_text.hashCode() : 0);
    return result;
  }

  public String getDate() {
    return date;
  }

  public long getStart_time() {
    return start_time;
  }

  /**
   * Returns the stored map itself, so changes made through it change this model.
   */
  public HashMap<String, TagApi> getTags() {
    return tags;
  }

  public String getTime_text() {
    return time_text;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setStart_time(long start_time) {
    this.start_time = start_time;
  }

  public void setTags(HashMap<String, TagApi> tags) {
    this.tags = tags;
  }

  public void setTime_text(String time_text) {
    this.time_text = time_text;
  }
}
