/*
 * Base for request payloads, carrying a string-to-string map named time_created that subclasses
 * inherit; the no-arg constructor leaves it null until setTime_created is called.
 */
package com.aldano.sf.model;

import java.util.Map;

public class TaskBasicReqModel {
    Map<String, String> time_created;

    public TaskBasicReqModel() {
    }

    @Override
    public String toString() {
        return "TaskBasicReqModel{" +
                "time_created=" + time_created +
                '}';
    }

    public Map<String, String> getTime_created() {
        return time_created;
    }

    public void setTime_created(Map<String, String> time_created) {
        this.time_created = time_created;
    }
}
