/*
 * Shows a Facebook banner and a start button that opens Details1, counting that navigation in
 * DhirajCon.adCounter without showing an interstitial itself.
 */
package com.obteria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.happymodapk.R;

public class DhirajDask extends AppCompatActivity {
    private AdView adView;
    AppCompatButton btnStart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dhiraj_dask);
        loadFbBanner();
        btnStart=findViewById(R.id.btn_start);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DhirajDask.this,Details1.class));
                // Incrementing here still flips the parity that the next screens use to decide
                // whether to show an ad.
                DhirajCon.adCounter++;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // adView stays null if loadFbBanner did not run.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Needs setContentView first, since it adds the banner to banner_container from that layout.
     */
    public void loadFbBanner() {
        adView = new AdView(this, getString(R.string.bannerfbAd), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer =  findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

    }
}
