package com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Shows the totals that Q passes in its intent extras and offers a restart.
 */
public class Result extends AppCompatActivity {
    TextView tq, sc, wa,ntq,nsc,nwa,scorei;
    ImageView rs;
NativeExpressAdView mAdView;

    InterstitialAd mInterstitialAd;










    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_result);


        Bannernative();


        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        rs=findViewById(R.id.rq);

        rs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new Q, which reshuffles and resets the score in its own onCreate.
                Intent fp = new Intent(getApplicationContext(),Q.class);
                startActivity(fp);
            }
        });
        mInterstitialAd.show();



        Bundle bundle=getIntent().getExtras();




        tq = findViewById(R.id.tq);
        sc = findViewById(R.id.sc);
        wa = findViewById(R.id.wsc);

        ntq=findViewById(R.id.twrsc);
        nsc=findViewById(R.id.trsc);
        nwa=findViewById(R.id.twsc);

        scorei=findViewById(R.id.scoreis);

        // The extras are strings that Q builds with a leading space, for example " 7", so they are
        // shown as they are rather than parsed.
        String score = bundle.getString("sc");
        String totalQuiz = bundle.getString("tq");
        String w = bundle.getString("wr");
        // The percentage is read but not displayed anywhere.
        bundle.getString("perc");

        try {

            ntq.setText(""+totalQuiz);
            nsc.setText(""+score);
            nwa.setText(""+w);
            scorei.setText(""+score);
            mInterstitialAd.show();
        }
        catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mInterstitialAd.show();

    }

    private void Bannernative() {
        mAdView = findViewById(R.id.adVieww);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
