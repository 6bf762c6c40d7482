package com.hy.syma.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.g.a;
import com.github.barteksc.pdfviewer.g.b;
import com.github.barteksc.pdfviewer.g.c;
import com.github.barteksc.pdfviewer.g.d;
import com.github.barteksc.pdfviewer.g.e_2;
import com.hy.f11_mini.R;

import java.io.File;

/**
 * Shows the PDF at the path in the "fileName" extra, titled with the "title" extra.
 */
public class ShowPDFActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private TextView titleTv;
    private PDFView pdfView;

    private String fileName;

    /**
     * All options are set on the single builder returned by s(), with e() called last, after every
     * setter.
     */
    private void setupPdfView() {
        PDFView.b config = pdfView.s(new File(fileName));

        config.d(true);
        config.m(false);
        config.c(true);
        config.a(0);
        config.f(layerDrawnListener);
        config.h(loadCompleteListener);
        config.i(pageChangeListener);
        config.j(pageScrollListener);
        config.g(errorListener);
        config.b(false);
        config.k(null);
        config.l(null);
        config.e();
    }


    /**
     * The listeners below only log their arguments. The error listener also prints the stack
     * trace, so load failures show nothing on screen.
     */
    a layerDrawnListener = new a() {
        @Override
        public void a(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
            Log.d("ShowPDFActivity", "onLayerDrawn canvas:" + canvas + " pageWidth:" + pageWidth
                    + " pageHeight:" + pageHeight + " displayedPage:" + displayedPage);
        }
    };

    c loadCompleteListener = new c() {
        @Override
        public void a(int nbPages) {
            Log.d("ShowPDFActivity", "loadComplete nbPages:" + nbPages);
        }
    };

    d pageChangeListener = new d() {
        @Override
        public void a(int page, int pageCount) {
            Log.d("ShowPDFActivity", "onPageChanged page:" + page + " pageCount:" + pageCount);
        }
    };

    e_2 pageScrollListener = new e_2() {
        @Override
        public void a(int page, float positionOffset) {
            Log.d("ShowPDFActivity", "onPageScrolled page:" + page + " positionOffset:" + positionOffset);
        }
    };

    b errorListener = new b() {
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
        // Must precede setupPdfView and the title update, which use pdfView and titleTv found
        // here.
        initViews();
        Intent intent = getIntent();
        // A missing extra leaves fileName null, and new File(null) in setupPdfView then throws
        // NullPointerException.
        fileName = intent.getStringExtra("fileName");
        String titleStr = intent.getStringExtra("title");
        Log.i("ShowPDFActivity", "fileName:" + fileName + "; titleStr:" + titleStr);
        titleTv.setText(titleStr);
        setupPdfView();
        pdfView.R(1f);
    }
}
