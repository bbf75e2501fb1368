/*
 * A two-level Serializable tree: a group name and its children, each a ChildEntity with an id,
 * name and icon url. The nested class must stay Serializable for the group to serialize.
 */
package com.android.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An exam catalog group with its child catalogs.
 */
public class MenuEntity implements Serializable {

    private String catalog_name;
    /**
     * getChild returns this same list, which is null when never set, so callers must check it
     * before iterating.
     */
    private List<ChildEntity> child;

    public String getCatalog_name() {
        return catalog_name;
    }

    public void setCatalog_name(String catalog_name) {
        this.catalog_name = catalog_name;
    }

    public List<ChildEntity> getChild() {
        return child;
    }

    public void setChild(List<ChildEntity> child) {
        this.child = child;
    }

    public static class ChildEntity implements Serializable {

        /**
         * The only numeric key in the tree; the group itself has only its name.
         */
        private int id;
        private String catalog_name;
        private String icon_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCatalog_name() {
            return catalog_name;
        }

        public void setCatalog_name(String catalog_name) {
            this.catalog_name = catalog_name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }
    }
}
