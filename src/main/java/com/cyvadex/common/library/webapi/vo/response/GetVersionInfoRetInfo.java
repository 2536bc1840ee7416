/*
 * Carries five string fields of a version-info result on CommonAsyncTaskRetInfoVO, each with a
 * plain getter and setter and no further logic.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class GetVersionInfoRetInfo extends CommonAsyncTaskRetInfoVO {
    /**
     * These fields have package access rather than private, so other classes in this package can
     * read and write them directly, bypassing the accessors.
     */
    String lapseeditionname;
    String activeeditionname;
    String activepath;
    String activetitle;
    String activecontext;

    public String getLapseeditionname() {
        return lapseeditionname;
    }

    public void setLapseeditionname(String lapseeditionname) {
        this.lapseeditionname = lapseeditionname;
    }

    public String getActiveeditionname() {
        return activeeditionname;
    }

    public void setActiveeditionname(String activeeditionname) {
        this.activeeditionname = activeeditionname;
    }

    public String getActivepath() {
        return activepath;
    }

    public void setActivepath(String activepath) {
        this.activepath = activepath;
    }

    public String getActivetitle() {
        return activetitle;
    }

    public void setActivetitle(String activetitle) {
        this.activetitle = activetitle;
    }

    public String getActivecontext() {
        return activecontext;
    }

    public void setActivecontext(String activecontext) {
        this.activecontext = activecontext;
    }
}
