/*
 * Static helpers that query device state: external storage, the CPU serial from /proc/cpuinfo, the
 * active network through ConnectivityManager, Wi-Fi details through WifiManager, host name
 * resolution, and a device identifier. The methods are independent and keep no state. Most take a
 * Context only to reach a system service. The connectivity checks differ in strictness, so pick
 * one by what it tests rather than by its name.
 */
package com.cyvadex.common.ui.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.cyvadex.common.library.vo.PhoneInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Description: 判断网络状态工具类
 */
public class NetWorkUtil {
    /**
     * 检查内存卡
     * @return
     */
    public static boolean checkSDCardExists() {
        // Only the fully mounted state counts; a read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    /**
     * 读取cpu信息
     * @return
     */
    public static String getCPUSerial() {
        // cpuAddress is returned unchanged when no Serial line is found within the lines read, or
        // when the read fails.
        String str = "", strCPU = "", cpuAddress = "0000000000000000";
        Process pp = null;
        LineNumberReader input = null;
        try {
            // 读取CPU信息
            pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            // 查找CPU序列号
            for (int i = 1; i < 100; i++) {
                str = input.readLine();
                if (str != null) {
                    // 查找到序列号所在行
                    if (str.indexOf("Serial") > -1) {
                        // 提取序列号
                        strCPU = str.substring(str.indexOf(":") + 1,
                                str.length());
                        // 去空格
                        cpuAddress = strCPU.trim();
                        break;
                    }
                } else {
                    // 文件结尾
                    break;
                }
            }
        } catch (IOException ex) {
            // 赋予默认值
            ex.printStackTrace();
        } finally {
            // Runs on success and failure alike, closing the reader before destroying the shell
            // process.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pp != null) {
                pp.destroy();
            }
        }
        return cpuAddress;
    }
    /**
     * 检查网络是否连接
     * @param url
     * @param timeout
     * @return
     */
    private static boolean checkT_Network(String url, int timeout) {
        boolean result = false;
        HttpURLConnection con = null;
        try {
            // Sends a HEAD request, so no body is fetched. Only the connect timeout is set, in
            // milliseconds.
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestProperty("Connection", "Close");
            con.setRequestMethod("HEAD");
            con.setConnectTimeout(timeout);
            con.connect();
            int responseCode = con.getResponseCode();
            // A 200, 206 or 404 reply all count as reachable, since each shows the server
            // answered. Other codes and all exceptions leave result false.
            if (responseCode == HttpURLConnection.HTTP_OK
                    || responseCode == HttpURLConnection.HTTP_PARTIAL
                    || responseCode == HttpURLConnection.HTTP_NOT_FOUND)
                result = true;

        } catch (MalformedURLException e) {
        } catch (ProtocolException p) {
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return result;
    }
    /**
     * 判断WiFi是否连接
     * @param mContext
     * @return
     */
    public static boolean checkWifiState(Context mContext) {
        boolean result = false;
        // A null context gives false; otherwise the active network must be available and of Wi-Fi
        // type.
        if (mContext != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable()) {
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    result = true;
                }
            }
        }
        return result;
    }
    /**
     * 获得连接的WiFi的SSID
     * @param mContext
     * @return
     */
    public static String getWifiSSID(Context mContext) {
        String ssid = null;
        WifiManager wm = (WifiManager) mContext.getSystemService("wifi");
        WifiInfo info = wm.getConnectionInfo();
        ssid = info.getSSID();
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }
        // A quoted name such as "Home" in quotes splits into ["", "Home"], and index 1 is kept; an
        // unquoted name is returned as read.
        if (ssid.charAt(0) == '"') {
            String[] split = ssid.split("\"");
            ssid = split[1];
        }
        return ssid;
    }
    /**
     * 获取网络类型
     * 一种是ConnectivityManager.TYPE_MOBILE代表手机网络（2G或3G），
     * 另一种是ConnectivityManager.TYPE_WIFI代表Wi-Fi网络。
     * 2G，3G可以粗略的分为两种，手机移动网络，无线网络。即：ConnectivityManager.TYPE_MOBILE；ConnectivityManager.TYPE_WIFI；
     * @param mContext
     * @return
     */
    public static int getConnectedType(Context mContext) {
        // -1 means no context or no available active network; otherwise the result is the
        // ConnectivityManager type constant, such as TYPE_WIFI.
        int result = -1;
        if (mContext != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable()) {
                result = netInfo.getType();
            }
        }
        return result;
    }
    /**
     * 解析主机名对应的IP地址，解析失败时返回null。
     */
    public static InetAddress getServerIP(String host) {
        InetAddress addr = null;
        try {
            // A literal address string is parsed without a lookup, while a host name needs DNS,
            // which may block. On failure the message is printed and null is returned.
            addr = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            System.out.println(e.getMessage());
        }
        return addr;
    }

    /**
     * 判断网络是否连接
     * @param activity
     * @return
     */
    public static boolean isConnect(Activity activity) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) activity
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        // Uses the application context. The result is true only when an active network exists and
        // reports itself available.
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接对象信息
            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断网络
     * Check if there is any active network
     *
     * @param context
     * @return
     */
    public static boolean isConnectInternet(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = conn.getActiveNetworkInfo();
        // Only checks that an active network exists, without the isAvailable test that isConnect
        // uses.
        if (net != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断运营商网络
     * Check if the active network is a mobile network
     *
     * @param context
     * @return
     */
    public static boolean isMobile(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // True only for an available active network of the mobile type.
        return ((ni != null && ni.isAvailable() && (ni.getType() == ConnectivityManager.TYPE_MOBILE)));
    }

    /**
     * 判断是否存在WiFi服务
     *
     * @param context
     * @return
     */
    public static boolean isConnectWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // True whenever the Wi-Fi service exists, whether or not Wi-Fi is on or connected.
        return wifiManager != null;
    }

    /**
     * 获取WiFi网关的IPv4地址
     * @param context
     * @return 网关IPv4地址
     */
    public static String getIPAddress(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo info = wm.getDhcpInfo();

        // Formats the gateway from the DHCP lease, not the device's own address, as dotted IPv4
        // text.
        return Formatter.formatIpAddress(info.gateway);
    }


    /**
     * 获取手机信息
     *
     * @param model
     */
    public static String getPhoneInfo(Context context, PhoneInfo model) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsicode = "";
        try {
            // The device id is read only when READ_PHONE_STATE is granted. A missing permission, a
            // null id, or any exception from these calls falls back to ANDROID_ID.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                if (telephonyManager.getDeviceId() != null) {
                    imsicode = telephonyManager.getDeviceId();
                } else {
                    imsicode = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            } else {
                imsicode = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            imsicode = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        // The same identifier fills both the code and the address fields. The model name is the
        // brand and model joined by a space.
        model.setmImseCode(imsicode);
        model.setmMacAddress(imsicode);
        model.setModelname((Build.BRAND + " " + Build.MODEL));
        model.setSystemversion("Android " + android.os.Build.VERSION.RELEASE);
        return imsicode;
    }
}
