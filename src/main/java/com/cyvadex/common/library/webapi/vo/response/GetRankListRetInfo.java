/*
 * Holds a ranking table as a list of RankInfo rows plus four integer totals, on top of the
 * list-response fields of CommonListAsyncTaskRetInfoVO. Each total is an independent field set by
 * its own setter; nothing here sums or sorts the rows to derive it. getDataTable creates and
 * stores an empty ArrayList when the field is null, so callers always get a list to iterate or
 * fill.
 */
package com.cyvadex.common.library.webapi.vo.response;

import com.cyvadex.common.library.webapi.base.CommonListAsyncTaskRetInfoVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetRankListRetInfo extends CommonListAsyncTaskRetInfoVO {

    /**
     * 	intpx	int	排序号
     lvzhiallsum	float	累计履职分
     lvzhiallpaixu	int	累计履职排序
     ucml_contactoid	string	个人OID
     personname	string	个人名称
     ucml_organizeoid	string	单位ID
     ucml_divisionoid	string	政协组织ID
     headportraitpath	string	头像地址
     orgnamedbt	string	单位名称
     hylistlvzhi	int	履职积分
     dyljdhzlvzhi	int	多样交流活动履职积分
     szgzlvzhi	int	索引、组稿履职积分
     zhxjdcdcdyjblvzhi	int	撰写件、调查调研、对应报告履职积分
     dsxxhshyadsllvzhi	int	督商、协商会商、协助调解履职积分
     rdgjtalvzhi	int	人大工作履职积分
     *  */
    List<RankInfo> dataTable;

    /**
     * A per-response total kept separately from RankInfo.lvzhiallsum, and this class never
     * reconciles the two. All four totals read 0 when unset.
     */
    int lvzhisum;
    int huodongsum;
    int lvzhiallsum;
    int lvzhipaiming;

    public int getLvzhisum() {
        return lvzhisum;
    }

    public void setLvzhisum(int lvzhisum) {
        this.lvzhisum = lvzhisum;
    }

    public int getHuodongsum() {
        return huodongsum;
    }

    public void setHuodongsum(int huodongsum) {
        this.huodongsum = huodongsum;
    }

    public int getLvzhiallsum() {
        return lvzhiallsum;
    }

    public void setLvzhiallsum(int lvzhiallsum) {
        this.lvzhiallsum = lvzhiallsum;
    }

    public int getLvzhipaiming() {
        return lvzhipaiming;
    }

    public void setLvzhipaiming(int lvzhipaiming) {
        this.lvzhipaiming = lvzhipaiming;
    }

    /**
     * Lazy creation: on a fresh object this returns an empty list of size 0, and later calls
     * return that same stored list, including anything added to it.
     */
    public List<RankInfo> getDataTable() {
        if(dataTable==null)
            dataTable=new ArrayList<RankInfo>();
        return dataTable;
    }

    public void setDataTable(List<RankInfo> dataTable) {
        this.dataTable = dataTable;
    }

    /**
     * Carries the first nine columns named in the comment above dataTable, as ints and Strings.
     * Rows are static and Serializable, so they can be built on their own and written by Java
     * serialization.
     */
    public static class RankInfo implements Serializable{
        /**
         * Each int column reads 0 when unset, so a row whose position was never set looks the same
         * as one set to 0.
         */
        int intpx;
        int lvzhiallsum;
        int lvzhiallpaixu;
        String ucml_contactoid;
        String personname;
        String ucml_organizeoid;
        String ucml_divisionoid;
        String headportraitpath;
        String orgnamedbt;

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getHeadportraitpath() {
            return headportraitpath;
        }

        public void setHeadportraitpath(String headportraitpath) {
            this.headportraitpath = headportraitpath;
        }

        public String getOrgnamedbt() {
            return orgnamedbt;
        }

        public void setOrgnamedbt(String orgnamedbt) {
            this.orgnamedbt = orgnamedbt;
        }

        public int getLvzhiallsum() {
            return lvzhiallsum;
        }

        public void setLvzhiallsum(int lvzhiallsum) {
            this.lvzhiallsum = lvzhiallsum;
        }

        public int getIntpx() {
            return intpx;
        }

        public void setIntpx(int intpx) {
            this.intpx = intpx;
        }

        public int getLvzhiallpaixu() {
            return lvzhiallpaixu;
        }

        public void setLvzhiallpaixu(int lvzhiallpaixu) {
            this.lvzhiallpaixu = lvzhiallpaixu;
        }

        public String getUcml_contactoid() {
            return ucml_contactoid;
        }

        public void setUcml_contactoid(String ucml_contactoid) {
            this.ucml_contactoid = ucml_contactoid;
        }

        public String getUcml_divisionoid() {
            return ucml_divisionoid;
        }

        public void setUcml_divisionoid(String ucml_divisionoid) {
            this.ucml_divisionoid = ucml_divisionoid;
        }

        public String getUcml_organizeoid() {
            return ucml_organizeoid;
        }

        public void setUcml_organizeoid(String ucml_organizeoid) {
            this.ucml_organizeoid = ucml_organizeoid;
        }
    }
}
