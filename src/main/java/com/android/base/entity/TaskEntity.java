/*
 * Holds one task that earns cool values: name, description, cycle, points and an on/off status,
 * all kept as strings.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * A task that earns cool values; status "0" means the task is off.
 */
public class TaskEntity implements Serializable {

    private String task_name;
    private String task_desc;
    private String cycle;
    /**
     * The points are text, so they must be parsed before any arithmetic; a non-numeric value would
     * make Integer.parseInt throw.
     */
    private String point;
    /**
     * Compared as a string; "0".equals(status) also copes with a null status, where
     * status.equals("0") would throw.
     */
    private String status;

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
