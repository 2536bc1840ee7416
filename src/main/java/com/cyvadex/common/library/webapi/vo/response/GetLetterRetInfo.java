/*
 * Holds a single letter's id, text and edit time as strings. These are the same three fields that
 * GetLetterListRetInfo.LetterInfo holds for each list entry, but this is a separate class, so
 * neither type converts to the other.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

public class GetLetterRetInfo  extends CommonAsyncTaskRetInfoVO {
    String Letteroid;
    String Lettercontext;
    String edittimec;

    public String getLetteroid() {
        return Letteroid;
    }

    public void setLetteroid(String letteroid) {
        Letteroid = letteroid;
    }

    public String getLettercontext() {
        return Lettercontext;
    }

    public void setLettercontext(String lettercontext) {
        Lettercontext = lettercontext;
    }
    public String getEdittimec() {
        return edittimec;
    }

    public void setEdittimec(String edittimec) {
        this.edittimec = edittimec;
    }

}
