// Stand-in for ThinkAndroid's HTTP client (com.ta.util.http, an outside Android library that no
// registry here serves). Written from this app's calls only; it is not the library's code.
package com.ta.util.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** The text fields and files of a multipart/form-data request, in the order they were put. */
public class RequestParams {
    final Map<String, String> fields = new LinkedHashMap<String, String>();
    final Map<String, File> files = new LinkedHashMap<String, File>();

    public void put(String key, String value) {
        fields.put(key, value);
    }

    public void put(String key, File file) {
        files.put(key, file);
    }

    /** For logs, e.g. "filetype=FolderAll&file1=FILE(a.jpg)". */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append("=FILE(").append(e.getValue().getName()).append(')');
        }
        return sb.toString();
    }
}
