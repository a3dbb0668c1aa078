/*
 * Shows the end-of-quiz summary that Q passes as string extras: total questions, correct count (in
 * two views) and wrong count. onCreate loads a native banner through Bannernative and requests an
 * interstitial. It also wires the restart button to open a new Q, which begins a fresh round.
 */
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

public class Result extends AppCompatActivity {
    TextView totalLabel, correctLabel, wrongLabel,totalQuizText,scoreText,wrongText,scoreIsText;
    ImageView restart;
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


        restart=findViewById(R.id.rq);

        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result is not finished, so it stays under the new quiz in the back stack;
                // Q.onCreate calls data(), so the new round reshuffles and starts from score 0.
                Intent fp = new Intent(getApplicationContext(),Q.class);
                startActivity(fp);
            }
        });
        mInterstitialAd.show();



        // The extras come from Q's putExtra calls; each one is a String with a leading space, such
        // as " 6", and is displayed unchanged.
        Bundle bundle=getIntent().getExtras();




        totalLabel = findViewById(R.id.tq);
        correctLabel = findViewById(R.id.sc);
        wrongLabel = findViewById(R.id.wsc);

        totalQuizText=findViewById(R.id.twrsc);
        scoreText=findViewById(R.id.trsc);
        wrongText=findViewById(R.id.twsc);

        scoreIsText=findViewById(R.id.scoreis);

        String score = bundle.getString("sc");
        String totalQuiz = bundle.getString("tq");
        String wrong = bundle.getString("wr");
        bundle.getString("perc");

        try {

            totalQuizText.setText(""+totalQuiz);
            scoreText.setText(""+score);
            wrongText.setText(""+wrong);
            scoreIsText.setText(""+score);
            mInterstitialAd.show();
        }
        catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onBackPressed() {
        // Closes the screen first, then shows the interstitial.
        super.onBackPressed();
        mInterstitialAd.show();

    }

    /**
     * Looks up the native express ad view in the layout and sends it one request.
     */
    private void Bannernative() {
        mAdView = findViewById(R.id.adVieww);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
