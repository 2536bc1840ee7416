// Stand-in for PdfViewPager (es.voghdev.pdfviewpager, an outside Android library that no registry
// here serves). Written from this app's calls only; it is not the library's code.
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {
    /**
     * The last path segment of {@code url}, without query or fragment: the name the downloaded
     * file is saved under, e.g. "a.pdf" for "http://host/files/a.pdf?v=2".
     */
    public static String extractFileNameFromURL(String url) {
        String path = url.replaceFirst("[?#].*$", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "download.pdf" : name;
    }
}
