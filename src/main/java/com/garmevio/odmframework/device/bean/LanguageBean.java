package com.garmevio.odmframework.device.bean;

import java.util.List;

/**
 * A server lookup list (languages, feedback types): its items by id, code and name.
 */
public class LanguageBean {

    private List<LookupItemsBean> lookupItems;

    public List<LookupItemsBean> getLookupItems() {
        return lookupItems;
    }

    public void setLookupItems(List<LookupItemsBean> lookupItems) {
        this.lookupItems = lookupItems;
    }

    /**
     * One entry of the list.
     */
    public static class LookupItemsBean {

        private int itemId;
        private String itemCode;
        private String itemName;

        public int getItemId() {
            return itemId;
        }

        public String getItemCode() {
            return itemCode;
        }

        public String getItemName() {
            return itemName;
        }
    }
}
