/*
 * Serializable holder pairing an exam catalog with an optional nested record; the nested class is
 * static and Serializable so the pair serializes together.
 */
package com.android.base.entity;

import java.io.Serializable;

/**
 * An exam catalog the user took part in, with the latest record (null when there is none).
 * Record type 1 is an exam (pass tells the result), type 2 a practice (status 0 unfinished).
 */
public class MyExamEntity implements Serializable {

    private int catalog_id;
    private String catalog_name;
    /**
     * Check for null before reading type, pass or status.
     */
    private RecordEntity record;

    public int getCatalog_id() {
        return catalog_id;
    }

    public void setCatalog_id(int catalog_id) {
        this.catalog_id = catalog_id;
    }

    public String getCatalog_name() {
        return catalog_name;
    }

    public void setCatalog_name(String catalog_name) {
        this.catalog_name = catalog_name;
    }

    public RecordEntity getRecord() {
        return record;
    }

    public void setRecord(RecordEntity record) {
        this.record = record;
    }

    public static class RecordEntity implements Serializable {

        /**
         * 0 until set, which is neither an exam nor a practice.
         */
        private int type;
        /**
         * Defaults to false, so a record never filled in reads as not passed.
         */
        private boolean pass;
        /**
         * Defaults to 0, which for a practice record reads as unfinished.
         */
        private int status;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isPass() {
            return pass;
        }

        public void setPass(boolean pass) {
            this.pass = pass;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
