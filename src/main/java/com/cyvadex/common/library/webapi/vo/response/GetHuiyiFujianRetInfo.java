/*
 * Carries a news id, three PDF path strings and a list of material entries for one response. The
 * list getter creates an empty list on first access, so readers can iterate or append without a
 * null check. The strings stay null until they are set.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHuiyiFujianRetInfo extends CommonAsyncTaskRetInfoVO {
    String newsId;
    String noticePdf;
    String agendaPdf;
    String schedulePdf;
    List<MaterialItem> materialList;


    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNoticePdf() {
        return noticePdf;
    }

    public void setNoticePdf(String noticePdf) {
        this.noticePdf = noticePdf;
    }

    public String getAgendaPdf() {
        return agendaPdf;
    }

    public void setAgendaPdf(String agendaPdf) {
        this.agendaPdf = agendaPdf;
    }

    public String getSchedulePdf() {
        return schedulePdf;
    }

    public void setSchedulePdf(String schedulePdf) {
        this.schedulePdf = schedulePdf;
    }

    public List<MaterialItem> getMaterialList() {
        // The new list is stored in the field, so items added to the returned list persist; after
        // setMaterialList(null), the next call replaces the null with a fresh empty list.
        if(materialList==null) materialList = new ArrayList<MaterialItem>();
        return materialList;
    }

    public void setMaterialList(List<MaterialItem> materialList) {
        this.materialList = materialList;
    }

    /**
     * Static nested, so entries can be created without an outer instance; being Serializable, with
     * only String fields, each entry can be serialized on its own.
     */
    public static class MaterialItem implements Serializable{
        String name;
        String pdfPath;
        String type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPdfPath() {
            return pdfPath;
        }

        public void setPdfPath(String pdfPath) {
            this.pdfPath = pdfPath;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
