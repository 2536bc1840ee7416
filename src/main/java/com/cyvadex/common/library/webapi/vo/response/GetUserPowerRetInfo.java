/*
 * Holds the result of a user-power request: three strings for a special entry, two further
 * strings, two lists of UserPowerInfo menu entries and one list of ImageInfo icon/url pairs, on
 * top of whatever CommonAsyncTaskRetInfoVO adds. Each list getter creates an empty ArrayList when
 * its field is null, so callers can loop over or add to the result without a null check. Setters
 * store the given list reference as is. Storing null simply makes the next get create a fresh
 * empty list. The two nested entry types implement Serializable.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetUserPowerRetInfo extends CommonAsyncTaskRetInfoVO {
    private String specialShow;
    private String specialURL;
    private String specialIcon;
    private String timelog;
    private String nemurefresh;
    private List<UserPowerInfo> objectmenulist1;
    private List<UserPowerInfo> objectmenulist2;
    private List<ImageInfo> objectmenulist3;

    public String getSpecialShow() {
        return specialShow;
    }

    public void setSpecialShow(String specialShow) {
        this.specialShow = specialShow;
    }

    public String getSpecialURL() {
        return specialURL;
    }

    public void setSpecialURL(String specialURL) {
        this.specialURL = specialURL;
    }

    public String getSpecialIcon() {
        return specialIcon;
    }

    public void setSpecialIcon(String specialIcon) {
        this.specialIcon = specialIcon;
    }

    public String getTimelog() {
        return timelog;
    }

    public void setTimelog(String timelog) {
        this.timelog = timelog;
    }

    public String getNemurefresh() {
        return nemurefresh;
    }

    public void setNemurefresh(String nemurefresh) {
        this.nemurefresh = nemurefresh;
    }

    /**
     * Lazy creation means the returned list is the one held in the field. Adding to it changes
     * this object, and repeated calls return the same instance until a setter replaces it.
     */
    public List<UserPowerInfo> getObjectmenulist1() {
        if (objectmenulist1 == null) {
            objectmenulist1 = new ArrayList<>();
        }
        return objectmenulist1;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through getObjectmenulist1. Passing null makes the next get start over with a new empty
     * list.
     */
    public void setObjectmenulist1(List<UserPowerInfo> objectmenulist1) {
        this.objectmenulist1 = objectmenulist1;
    }

    /**
     * Same lazy rule as getObjectmenulist1, applied to the second menu list, which is held
     * independently; filling one list never affects the other.
     */
    public List<UserPowerInfo> getObjectmenulist2() {
        if (objectmenulist2 == null) {
            objectmenulist2 = new ArrayList<>();
        }
        return objectmenulist2;
    }

    public void setObjectmenulist2(List<UserPowerInfo> objectmenulist2) {
        this.objectmenulist2 = objectmenulist2;
    }

    /**
     * Same lazy creation as the two menu lists, but typed to ImageInfo pairs rather than
     * UserPowerInfo, so the two kinds of entries cannot be mixed in one list.
     */
    public List<ImageInfo> getObjectmenulist3() {
        if (objectmenulist3 == null) {
            objectmenulist3 = new ArrayList<>();
        }
        return objectmenulist3;
    }

    public void setObjectmenulist3(List<ImageInfo> objectmenulist3) {
        this.objectmenulist3 = objectmenulist3;
    }

    /**
     * A pair of icon and url strings with no checks. Either may stay null when never set.
     */
    public static class ImageInfo implements Serializable {
        private String icon;
        private String url;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One menu entry. Its eight string fields read as null when unset, while value and
     * iconResource are ints and read as 0, so an unset int cannot be told apart from an explicit
     * 0.
     */
    public static class UserPowerInfo implements Serializable {
        private String menuid;
        private String title;
        private String key;
        private String icon;
        private String flag;
        private String segueid;
        private int value;
        private int iconResource;
        private String showmark;
        private String markvalue;

        public String getMenuid() {
            return menuid;
        }

        public void setMenuid(String menuid) {
            this.menuid = menuid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getSegueid() {
            return segueid;
        }

        public void setSegueid(String segueid) {
            this.segueid = segueid;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getIconResource() {
            return iconResource;
        }

        public void setIconResource(int iconResource) {
            this.iconResource = iconResource;
        }

        public String getShowmark() {
            return showmark;
        }

        public void setShowmark(String showmark) {
            this.showmark = showmark;
        }

        public String getMarkvalue() {
            return markvalue;
        }

        public void setMarkvalue(String markvalue) {
            this.markvalue = markvalue;
        }
    }
}
