/*
 * Holds one table row as plain bean state: two naming fields, 82 cell fields text0 through text81,
 * and one getter and setter per field. It adds setTextColor, a helper that reads no field and only
 * tints a view from the string it is given. Nothing validates or converts values: each setter
 * stores its argument as is and each getter returns the stored reference. A cell's content is
 * therefore whatever string the caller last put there.
 */
package com.cyvadex.dlcppcc.service;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyvadex.dlcppcc.R;

/**
 * One row of the statistics tables: leftTitle and orgCode name the row, text0..text81 hold its cells
 * in column order. Cells start as "" so a value missing from the server's list shows empty. The
 * table screens read the cells by name through reflection ("getText" + index).
 */
public class TableModel {
    /**
     * Has no initializer, so this stays null until setOrgCode is called, unlike the text cells.
     */
    private String orgCode;
    /**
     * Also starts null, so callers that display it must set it or handle null.
     */
    private String leftTitle;
    /**
     * Cell for column index 0. The index in each name is plain decimal without padding, so column
     * 5 is text5 and column 10 is text10.
     */
    private String text0 = "";
    private String text1 = "";
    private String text2 = "";
    private String text3 = "";
    private String text4 = "";
    private String text5 = "";
    private String text6 = "";
    private String text7 = "";
    private String text8 = "";
    private String text9 = "";
    private String text10 = "";
    private String text11 = "";
    private String text12 = "";
    private String text13 = "";
    private String text14 = "";
    private String text15 = "";
    private String text16 = "";
    private String text17 = "";
    private String text18 = "";
    private String text19 = "";
    /**
     * text20 onward continue the same pattern with no field skipped, so the indexes form the
     * unbroken range 0 to 81.
     */
    private String text20 = "";
    private String text21 = "";
    private String text22 = "";
    private String text23 = "";
    private String text24 = "";
    private String text25 = "";
    private String text26 = "";
    private String text27 = "";
    private String text28 = "";
    private String text29 = "";
    private String text30 = "";
    private String text31 = "";
    private String text32 = "";
    private String text33 = "";
    private String text34 = "";
    private String text35 = "";
    private String text36 = "";
    private String text37 = "";
    private String text38 = "";
    private String text39 = "";
    private String text40 = "";
    private String text41 = "";
    private String text42 = "";
    private String text43 = "";
    private String text44 = "";
    private String text45 = "";
    private String text46 = "";
    private String text47 = "";
    private String text48 = "";
    private String text49 = "";
    private String text50 = "";
    private String text51 = "";
    private String text52 = "";
    private String text53 = "";
    private String text54 = "";
    private String text55 = "";
    private String text56 = "";
    private String text57 = "";
    private String text58 = "";
    private String text59 = "";
    private String text60 = "";
    private String text61 = "";
    private String text62 = "";
    private String text63 = "";
    private String text64 = "";
    private String text65 = "";
    private String text66 = "";
    private String text67 = "";
    private String text68 = "";
    private String text69 = "";
    private String text70 = "";
    private String text71 = "";
    private String text72 = "";
    private String text73 = "";
    private String text74 = "";
    private String text75 = "";
    private String text76 = "";
    private String text77 = "";
    private String text78 = "";
    private String text79 = "";
    private String text80 = "";
    /**
     * The highest cell. With 82 cells in all, a column index of 82 or more has no field and no
     * accessor pair here.
     */
    private String text81 = "";

    /**
     * Returns null if the code was never set.
     */
    public String getOrgCode() {
        return orgCode;
    }

    /**
     * Stores the code as given, with no trimming or null check.
     */
    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    /**
     * Stores the title as given, and null is accepted.
     */
    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    /**
     * Colours a count cell: a count other than empty or "0" in the theme blue, an empty or zero
     * count in black.
     */
    public void setTextColor(Context context, TextView textView, String text) {
        // The && short-circuits, so trim runs only on a non-empty string and a null text takes the
        // black branch without a NullPointerException. Trimming makes " 0 " count as zero, while
        // "00" or "0.0" differ from "0" and turn blue.
        boolean hasCount = !TextUtils.isEmpty(text) && !"0".equals(text.trim());
        // Only the colour changes: the text argument is not written into the view, so the caller
        // sets the shown text separately. For example, "12" gives theme_blue and "" gives black.
        textView.setTextColor(context.getResources().getColor(hasCount ? R.color.theme_blue : R.color.black));
    }

    /**
     * Returns "" for a fresh row, or whatever setText0 last stored, null included.
     */
    public String getText0() {
        return text0;
    }

    /**
     * Like every cell setter, this overwrites the "" default with the argument unchanged, and
     * passing null makes the getter return null afterwards.
     */
    public void setText0(String text0) {
        this.text0 = text0;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    /**
     * Every getter is a plain field read with no side effects, so calling it repeatedly or in any
     * order is harmless.
     */
    public String getText4() {
        return text4;
    }

    public void setText4(String text4) {
        this.text4 = text4;
    }

    public String getText5() {
        return text5;
    }

    public void setText5(String text5) {
        this.text5 = text5;
    }

    public String getText6() {
        return text6;
    }

    public void setText6(String text6) {
        this.text6 = text6;
    }

    public String getText7() {
        return text7;
    }

    public void setText7(String text7) {
        this.text7 = text7;
    }

    public String getText8() {
        return text8;
    }

    public void setText8(String text8) {
        this.text8 = text8;
    }

    public String getText9() {
        return text9;
    }

    public void setText9(String text9) {
        this.text9 = text9;
    }

    /**
     * The two-digit names start here. A lookup that builds names from an index must not zero-pad,
     * since no getText01 exists.
     */
    public String getText10() {
        return text10;
    }

    /**
     * Each setter touches only its own field, so filling cells out of order or skipping some
     * leaves the skipped ones at "".
     */
    public void setText10(String text10) {
        this.text10 = text10;
    }

    public String getText11() {
        return text11;
    }

    public void setText11(String text11) {
        this.text11 = text11;
    }

    public String getText12() {
        return text12;
    }

    public void setText12(String text12) {
        this.text12 = text12;
    }

    public String getText13() {
        return text13;
    }

    public void setText13(String text13) {
        this.text13 = text13;
    }

    public String getText14() {
        return text14;
    }

    public void setText14(String text14) {
        this.text14 = text14;
    }

    public String getText15() {
        return text15;
    }

    public void setText15(String text15) {
        this.text15 = text15;
    }

    public String getText16() {
        return text16;
    }

    public void setText16(String text16) {
        this.text16 = text16;
    }

    public String getText17() {
        return text17;
    }

    public void setText17(String text17) {
        this.text17 = text17;
    }

    public String getText18() {
        return text18;
    }

    public void setText18(String text18) {
        this.text18 = text18;
    }

    public String getText19() {
        return text19;
    }

    public void setText19(String text19) {
        this.text19 = text19;
    }

    /**
     * Getters do no formatting. A numeric cell comes back exactly as the string it was set to, so
     * sums or comparisons must parse it.
     */
    public String getText20() {
        return text20;
    }

    public void setText20(String text20) {
        this.text20 = text20;
    }

    public String getText21() {
        return text21;
    }

    public void setText21(String text21) {
        this.text21 = text21;
    }

    public String getText22() {
        return text22;
    }

    public void setText22(String text22) {
        this.text22 = text22;
    }

    public String getText23() {
        return text23;
    }

    public void setText23(String text23) {
        this.text23 = text23;
    }

    public String getText24() {
        return text24;
    }

    public void setText24(String text24) {
        this.text24 = text24;
    }

    public String getText25() {
        return text25;
    }

    public void setText25(String text25) {
        this.text25 = text25;
    }

    public String getText26() {
        return text26;
    }

    public void setText26(String text26) {
        this.text26 = text26;
    }

    public String getText27() {
        return text27;
    }

    public void setText27(String text27) {
        this.text27 = text27;
    }

    public String getText28() {
        return text28;
    }

    public void setText28(String text28) {
        this.text28 = text28;
    }

    public String getText29() {
        return text29;
    }

    public void setText29(String text29) {
        this.text29 = text29;
    }

    /**
     * A getter never derives its value from other cells or from orgCode, because each cell is
     * independent storage.
     */
    public String getText30() {
        return text30;
    }

    /**
     * Setters notify nothing, so a view already showing this cell keeps its old text until the
     * caller updates it.
     */
    public void setText30(String text30) {
        this.text30 = text30;
    }

    public String getText31() {
        return text31;
    }

    public void setText31(String text31) {
        this.text31 = text31;
    }

    public String getText32() {
        return text32;
    }

    public void setText32(String text32) {
        this.text32 = text32;
    }

    public String getText33() {
        return text33;
    }

    public void setText33(String text33) {
        this.text33 = text33;
    }

    public String getText34() {
        return text34;
    }

    public void setText34(String text34) {
        this.text34 = text34;
    }

    public String getText35() {
        return text35;
    }

    public void setText35(String text35) {
        this.text35 = text35;
    }

    public String getText36() {
        return text36;
    }

    public void setText36(String text36) {
        this.text36 = text36;
    }

    public String getText37() {
        return text37;
    }

    public void setText37(String text37) {
        this.text37 = text37;
    }

    public String getText38() {
        return text38;
    }

    public void setText38(String text38) {
        this.text38 = text38;
    }

    public String getText39() {
        return text39;
    }

    public void setText39(String text39) {
        this.text39 = text39;
    }

    /**
     * The fields are per object, so two rows' text40 values never affect each other.
     */
    public String getText40() {
        return text40;
    }

    public void setText40(String text40) {
        this.text40 = text40;
    }

    public String getText41() {
        return text41;
    }

    public void setText41(String text41) {
        this.text41 = text41;
    }

    public String getText42() {
        return text42;
    }

    public void setText42(String text42) {
        this.text42 = text42;
    }

    public String getText43() {
        return text43;
    }

    public void setText43(String text43) {
        this.text43 = text43;
    }

    public String getText44() {
        return text44;
    }

    public void setText44(String text44) {
        this.text44 = text44;
    }

    public String getText45() {
        return text45;
    }

    /**
     * An untrimmed value such as " 7" is stored with its spaces. Only setTextColor trims, and only
     * for its own zero check.
     */
    public void setText45(String text45) {
        this.text45 = text45;
    }

    public String getText46() {
        return text46;
    }

    public void setText46(String text46) {
        this.text46 = text46;
    }

    public String getText47() {
        return text47;
    }

    public void setText47(String text47) {
        this.text47 = text47;
    }

    public String getText48() {
        return text48;
    }

    public void setText48(String text48) {
        this.text48 = text48;
    }

    public String getText49() {
        return text49;
    }

    public void setText49(String text49) {
        this.text49 = text49;
    }

    /**
     * A row filled with fewer than 82 values keeps "" in each later cell. For example, text50
     * through text81 stay "" when only 50 values were set in order from text0.
     */
    public String getText50() {
        return text50;
    }

    public void setText50(String text50) {
        this.text50 = text50;
    }

    public String getText51() {
        return text51;
    }

    public void setText51(String text51) {
        this.text51 = text51;
    }

    public String getText52() {
        return text52;
    }

    public void setText52(String text52) {
        this.text52 = text52;
    }

    public String getText53() {
        return text53;
    }

    public void setText53(String text53) {
        this.text53 = text53;
    }

    public String getText54() {
        return text54;
    }

    public void setText54(String text54) {
        this.text54 = text54;
    }

    public String getText55() {
        return text55;
    }

    public void setText55(String text55) {
        this.text55 = text55;
    }

    /**
     * Empty string and null are distinct here. A cell set to null returns null, which callers
     * using the text directly must guard against, while the default "" needs no guard.
     */
    public String getText56() {
        return text56;
    }

    public void setText56(String text56) {
        this.text56 = text56;
    }

    public String getText57() {
        return text57;
    }

    public void setText57(String text57) {
        this.text57 = text57;
    }

    public String getText58() {
        return text58;
    }

    public void setText58(String text58) {
        this.text58 = text58;
    }

    public String getText59() {
        return text59;
    }

    public void setText59(String text59) {
        this.text59 = text59;
    }

    /**
     * Returns the String reference as stored, and since String is immutable a caller cannot change
     * the cell through it.
     */
    public String getText60() {
        return text60;
    }

    public void setText60(String text60) {
        this.text60 = text60;
    }

    public String getText61() {
        return text61;
    }

    public void setText61(String text61) {
        this.text61 = text61;
    }

    public String getText62() {
        return text62;
    }

    public void setText62(String text62) {
        this.text62 = text62;
    }

    public String getText63() {
        return text63;
    }

    public void setText63(String text63) {
        this.text63 = text63;
    }

    public String getText64() {
        return text64;
    }

    public void setText64(String text64) {
        this.text64 = text64;
    }

    public String getText65() {
        return text65;
    }

    public void setText65(String text65) {
        this.text65 = text65;
    }

    public String getText66() {
        return text66;
    }

    public void setText66(String text66) {
        this.text66 = text66;
    }

    public String getText67() {
        return text67;
    }

    public void setText67(String text67) {
        this.text67 = text67;
    }

    public String getText68() {
        return text68;
    }

    public void setText68(String text68) {
        this.text68 = text68;
    }

    public String getText69() {
        return text69;
    }

    public void setText69(String text69) {
        this.text69 = text69;
    }

    /**
     * A cell set to null and then passed to setTextColor is coloured black, the same as "" and
     * "0".
     */
    public String getText70() {
        return text70;
    }

    public void setText70(String text70) {
        this.text70 = text70;
    }

    /**
     * A cell holding "0" reads back as "0", not as empty; only setTextColor treats it differently
     * from other counts.
     */
    public String getText71() {
        return text71;
    }

    public void setText71(String text71) {
        this.text71 = text71;
    }

    public String getText72() {
        return text72;
    }

    public void setText72(String text72) {
        this.text72 = text72;
    }

    public String getText73() {
        return text73;
    }

    public void setText73(String text73) {
        this.text73 = text73;
    }

    public String getText74() {
        return text74;
    }

    public void setText74(String text74) {
        this.text74 = text74;
    }

    public String getText75() {
        return text75;
    }

    public void setText75(String text75) {
        this.text75 = text75;
    }

    public String getText76() {
        return text76;
    }

    public void setText76(String text76) {
        this.text76 = text76;
    }

    public String getText77() {
        return text77;
    }

    public void setText77(String text77) {
        this.text77 = text77;
    }

    public String getText78() {
        return text78;
    }

    public void setText78(String text78) {
        this.text78 = text78;
    }

    /**
     * text79, text80 and text81 behave exactly like text0, with the same "" default.
     */
    public String getText79() {
        return text79;
    }

    public void setText79(String text79) {
        this.text79 = text79;
    }

    /**
     * The class has no bounds or range checks, so an index is valid only because a method with
     * that number exists.
     */
    public String getText80() {
        return text80;
    }

    public void setText80(String text80) {
        this.text80 = text80;
    }

    /**
     * The last getter: index 81 is the final column a row can hold.
     */
    public String getText81() {
        return text81;
    }

    /**
     * The last setter. With it, each of the 84 fields has exactly one getter and one setter.
     */
    public void setText81(String text81) {
        this.text81 = text81;
    }
}
