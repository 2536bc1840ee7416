// Stand-in for PdfViewPager (es.voghdev.pdfviewpager, an outside Android library that no registry
// here serves). Written from this app's calls only; it is not the library's code.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

/**
 * One page of a PDF file per ViewPager page, rendered with PdfRenderer into an ImageView as wide
 * as the pager. A file that cannot be opened has no pages; a page that cannot be rendered is blank.
 */
public class PDFPagerAdapter extends PagerAdapter {
    private static final String TAG = "PDFPagerAdapter";

    private final Context mContext;
    private ParcelFileDescriptor mDescriptor;
    private PdfRenderer mRenderer;
    /** Kept after close: ViewPager fails if the count changes without notifyDataSetChanged. */
    private int mPageCount;

    /** {@code pdfPath}: an absolute path, or a file name in the cache directory. */
    public PDFPagerAdapter(Context context, String pdfPath) {
        mContext = context;
        File file = new File(pdfPath);
        if (!file.isAbsolute()) {
            file = new File(context.getCacheDir(), pdfPath);
        }
        try {
            mDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mDescriptor);
            mPageCount = mRenderer.getPageCount();
        } catch (Exception e) {
            // Missing, damaged or password-protected files end up here.
            Log.w(TAG, "Cannot open " + file, e);
            close();
        }
    }

    @Override
    public int getCount() {
        return mPageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int width = container.getWidth() > 0 ? container.getWidth() : mContext.getResources().getDisplayMetrics().widthPixels;
        image.setImageBitmap(render(position, width));
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** The page on white, {@code width} pixels wide; null when it cannot be rendered. */
    private Bitmap render(int index, int width) {
        if (mRenderer == null) {
            return null;
        }
        try (PdfRenderer.Page page = mRenderer.openPage(index)) {
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } catch (RuntimeException e) {
            Log.w(TAG, "Cannot render page " + index, e);
            return null;
        }
    }

    /** Closes the file; pages made afterwards stay blank. */
    public void close() {
        try {
            if (mRenderer != null) {
                mRenderer.close();
            }
            if (mDescriptor != null) {
                mDescriptor.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "close", e);
        }
        mRenderer = null;
        mDescriptor = null;
    }
}
