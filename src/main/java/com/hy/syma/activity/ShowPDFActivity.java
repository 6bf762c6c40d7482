/*
 * Shows a PDF from the path in the fileName extra, under a title taken from the title extra.
 * onCreate binds the views first, then reads both extras and sets the title. It then calls
 * setupPdfView, which configures the viewer for vertical swiping from page 0 and starts loading,
 * and finally sets the minimum zoom. The five listener fields only write log lines for draw, load,
 * page-change, scroll and error events, so a failed load leaves the activity open with nothing
 * shown.
 */
package com.hy.syma.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.hy.f11_mini.R;

import java.io.File;

public class ShowPDFActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private TextView titleTv;
    private PDFView pdfView;

    private String fileName;

    /**
     * All options are set on the single builder returned by fromFile(), with load() called last,
     * after every setter.
     */
    private void setupPdfView() {
        // A missing fileName extra makes new File(null) throw NullPointerException here, before
        // any listener is set.
        PDFView.Configurator config = pdfView.fromFile(new File(fileName));

        config.enableSwipe(true);
        // false makes pages scroll vertically rather than side by side.
        config.swipeHorizontal(false);
        config.enableDoubletap(true);
        config.defaultPage(0);
        // The listener fields are initialized when the activity object is constructed, so all five
        // already exist when onCreate reaches this code.
        config.onDraw(layerDrawnListener);
        config.onLoad(loadCompleteListener);
        config.onPageChange(pageChangeListener);
        config.onPageScroll(pageScrollListener);
        config.onError(errorListener);
        // Annotations in the document are not drawn, and no password or scroll handle is supplied
        // below.
        config.enableAnnotationRendering(false);
        config.password(null);
        config.scrollHandle(null);
        config.load();
    }


    OnDrawListener layerDrawnListener = new OnDrawListener() {
        @Override
        public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
            Log.d("ShowPDFActivity", "onLayerDrawn canvas:" + canvas + " pageWidth:" + pageWidth
                    + " pageHeight:" + pageHeight + " displayedPage:" + displayedPage);
        }
    };

    OnLoadCompleteListener loadCompleteListener = new OnLoadCompleteListener() {
        @Override
        public void loadComplete(int nbPages) {
            Log.d("ShowPDFActivity", "loadComplete nbPages:" + nbPages);
        }
    };

    OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageChanged(int page, int pageCount) {
            Log.d("ShowPDFActivity", "onPageChanged page:" + page + " pageCount:" + pageCount);
        }
    };

    OnPageScrollListener pageScrollListener = new OnPageScrollListener() {
        @Override
        public void onPageScrolled(int page, float positionOffset) {
            Log.d("ShowPDFActivity", "onPageScrolled page:" + page + " positionOffset:" + positionOffset);
        }
    };

    /**
     * Errors are only logged and printed; the activity stays on screen and nothing is reported to
     * the user.
     */
    OnErrorListener errorListener = new OnErrorListener() {
        @Override
        public void onError(Throwable t) {
            Log.d("ShowPDFActivity", "onError :" + t.toString());
            t.printStackTrace();
        }
    };

    private void initViews() {
        backLayout = findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        titleTv = findViewById(R.id.pdf_title);
        pdfView = findViewById(R.id.pdfView);
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpdf);
        // Must run before the lines below, which use titleTv and pdfView.
        initViews();
        Intent intent = getIntent();
        fileName = intent.getStringExtra("fileName");
        String titleStr = intent.getStringExtra("title");
        Log.i("ShowPDFActivity", "fileName:" + fileName + "; titleStr:" + titleStr);
        titleTv.setText(titleStr);
        setupPdfView();
        // Applied after load() has been called on the builder, so it is set on the view while the
        // document is loading.
        pdfView.setMinZoom(1f);
    }
}
