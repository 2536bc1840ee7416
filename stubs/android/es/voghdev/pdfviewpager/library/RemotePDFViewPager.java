// Stand-in for PdfViewPager (es.voghdev.pdfviewpager, an outside Android library that no registry
// here serves). Written from this app's calls only; it is not the library's code.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.support.v4.view.ViewPager;

import java.io.File;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

/**
 * A ViewPager for a PDF on the web. Creating it downloads the file into the cache directory, under
 * FileUtil.extractFileNameFromURL(url), and tells the listener; the caller then sets a
 * PDFPagerAdapter for that file.
 */
public class RemotePDFViewPager extends ViewPager {
    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        new DownloadFile(listener).download(url, new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(url)));
    }
}
