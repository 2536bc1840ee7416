package com.cyvadex.common.library.webapi.vo.response;

import java.io.Serializable;

/**
 * Holder of the proposal home menu items, which ProposalActivity builds from resource arrays. Three
 * grids use the home menu item (key, title, icon, int iconResource, markvalue); the count grid keeps
 * its count text in iconResource.
 */
public class GetProposalRetInfo {

    public static class ProposalPowerInfo extends GetUserPowerRetInfo.UserPowerInfo {
    }

    public static class ProposalAllPowerInfo extends GetUserPowerRetInfo.UserPowerInfo {
    }

    public static class ProposalWorkPowerInfo extends GetUserPowerRetInfo.UserPowerInfo {
    }

    public static class ProposalNumPowerInfo implements Serializable {
        String key;
        String title;
        String icon;
        String iconResource;
        String markvalue;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIconResource() {
            return iconResource;
        }

        public void setIconResource(String iconResource) {
            this.iconResource = iconResource;
        }

        public String getMarkvalue() {
            return markvalue;
        }

        public void setMarkvalue(String markvalue) {
            this.markvalue = markvalue;
        }
    }
}
