/*
 * Static helpers for lenient number parsing with a zero fallback and for reading an integer HTML
 * version from bundled assets or from a folder. Others report screen size, screen state and the
 * app version name. Each method except isNumeric catches its own failures and returns a default.
 */
package com.cyvadex.common.library.util;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 应用工具类
 */
public class AppUtil {


    /**
     * Null or text like "12a" returns 0, so a real 0 can't be told apart from a parse failure.
     */
    public static int parseInt(String source){
        int i = 0;
        try {
            i= Integer.parseInt(source);
        }catch (Exception e){

        }
        return  i;
    }

    public static boolean isNumeric(String str){
        // Matches one or more ASCII digits with no sign or point: "007" passes, "-1" and "" fail,
        // and a null str throws.
        Pattern pattern = Pattern.compile("^[0-9]\\d*$");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }


    /**
     * Same fallback as parseInt: null or unparseable input yields 0.0, and parseLong below does
     * the same with 0L.
     */
    public static double parseDouble(String source){
        double i = 0;
        try {
            i= Double.parseDouble(source);
        }catch (Exception e){

        }
        return  i;
    }

    public static long parseLong(String source){
        long i = 0L;
        try {
            i= Long.parseLong(source);
        }catch (Exception e){

        }
        return  i;
    }

    public static int getHtmlVersionFromAssets(Context context) {
        int version = 0;
        InputStreamReader inRead = null;
        BufferedReader bufReader = null;
        try {
            // Takes the text after the first '=' on line one of h5/htmlversion.txt in assets,
            // without checking the key: "v=12" gives 12.
            inRead = new InputStreamReader(context.getResources().getAssets().open("h5/htmlversion.txt"));//打开文件
            bufReader = new BufferedReader(inRead);//一次读取一行
            // An empty file gives a null line, which throws in split and ends in the catch with
            // version 0, like a line without '='.
            String line = bufReader.readLine();//读取第一行
            String[] verStr = line.split("=");//按等号分割
            version = Integer.parseInt(verStr[1]);//取第二个参数
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inRead != null) {
                try {
                    inRead.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return version;
    }

    public static int getHtmlVersionFromDir(Context context, String dir) {
        int version = 0;
        FileInputStream inRead = null;
        try {
            // Unlike the asset version, the line must start with the exact key htmlVersion=;
            // otherwise, or if the file is absent, the result is 0.
            String path = dir + File.separator + "htmlversion.txt";
            if (new File(path).exists()) {
                inRead = new FileInputStream(new File(path));//打开文件
                BufferedReader bufReader = new BufferedReader(new InputStreamReader(inRead));//一次读取一行
                String data = bufReader.readLine();//读取第一行
                if (!TextUtils.isEmpty(data) && data.startsWith("htmlVersion=")) {
                    data = data.substring("htmlVersion=".length());
                    version = Integer.parseInt(data);//取等号后的版本号
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inRead != null) {
                try {
                    inRead.close();
                } catch (IOException e) {

                }
            }
        }

        return version;
    }


    /**
     * 是否为电视
     */
    public static boolean isTV(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Diagonal from pixels over dpi on each axis: 1920x1080 at 160 dpi gives 12 by 6.75
        // inches, about 13.8, so not a TV.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸
        if (screenInches >= 14) {//不小于14英寸则为电视
            return true;
        }
        return false;
    }

    public static boolean isScreenOn(Context context) {
        // A null context reports the screen as on.
        if (null != context) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return powerManager.isScreenOn();
        } else {
            return true;
        }
    }

    public static String getVersionName(Context context) {
        String versionName = "";

        try {
            // Leaves "" if the package lookup fails.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {

        }

        return versionName;
    }


}
