/*
 * Holds one detail response made of five String fields on top of CommonAsyncTaskRetInfoVO. Each
 * accessor reads or writes its field directly with no defaults, so any field the sender left out
 * reads as null.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class GetDHZNDetailRetInfo extends CommonAsyncTaskRetInfoVO {
    private String title;
    private String sponsorunit;
    private String content;
    private String issueer;
    private String issuetime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSponsorunit() {
        return sponsorunit;
    }

    public void setSponsorunit(String sponsorunit) {
        this.sponsorunit = sponsorunit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIssueer() {
        return issueer;
    }

    public void setIssueer(String issueer) {
        this.issueer = issueer;
    }

    /**
     * Time kept as the text that was sent; nothing here parses or checks its format.
     */
    public String getIssuetime() {
        return issuetime;
    }

    public void setIssuetime(String issuetime) {
        this.issuetime = issuetime;
    }
}
