/*
 * Runs a quiz over the favourite questions held in a bundled SQLite database, showing one question
 * with four radio options at a time. onCreate makes sure the database file exists, binds the views
 * through settheview, and then calls data(), which loads the favourites and a shuffled index list.
 * counter walks through that list, and afterdataloading or the skip button advance it, fetching
 * the options and answer for quiz_list.get(list.get(counter)). When counter reaches size - 1, the
 * next advance calls data() again, which starts over with a fresh shuffle. Other handlers show the
 * answer, share a screenshot, and treat a short tap on the layout as a submit.
 */
package com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model.Answers;
import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model.Options;
import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model.favi;
import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.database.Dbhelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class fav extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    LinearLayout ourLinearLayout;
    GestureLibrary lib;
    GestureOverlayView gesture;
    ArrayList<Prediction> prediction;
    TextView question, scoreText, titleText;
    TextView questionNumber;
    RadioGroup rg;
    ImageView  submit,skip ,btnans,btnreplay,btnsh;
    RadioButton radioOption1, radioOption2, radioOption3, radioOption4, selectedRadio;
    /**
     * Shuffled positions into quiz_list: list.get(counter) maps the question on screen to a row of
     * quiz_list, so createUniqueRandomNumberes builds it with exactly quiz_list.size() entries.
     */
    ArrayList<Integer> list = new ArrayList<>();
    List<favi> quiz_list;
    Dbhelper dbhelper;
    Options op;
    Answers ans;
    /**
     * Index into list of the question on screen; it is -1 before the first load, and data() sets
     * it to 0.
     */
    int counter = -1;
    InterstitialAd mInterstitialAd;
    File imagePath;
    Uri uri;
    /**
     * Cached quiz_list.size(), used as the bound in counter < size - 1 when deciding whether to
     * advance or restart.
     */
    int size;
    int score = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; Android throws if the feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fav);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.add);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The interstitial is loaded here, ahead of time, so that onBackPressed can show it when
        // the user leaves.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        dbhelper = new Dbhelper(this);
        // The bundled file is copied from assets only when it is missing at the app's database
        // path, so later launches reuse the existing copy.
        File Database = getApplicationContext().getDatabasePath("quuizes.db");

        if (!Database.exists()) {
            dbhelper.getReadableDatabase();
            if (copyDatabase(this)) {
                Toast.makeText(getApplicationContext(), "Database copied successfully", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Some Error occured during copied", Toast.LENGTH_LONG).show();
                // On a failed copy, onCreate returns before settheview, so no views are bound and
                // no listeners are attached.
                return;
            }
        }


        // settheview must run before data(), which writes to questionNumber, question, rg and the
        // radio buttons.
        settheview();
        data();

        btnreplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restarts the round with a new shuffle from whatever question is showing.
                data();
                Toast.makeText(getApplicationContext(), "Replay", Toast.LENGTH_LONG).show();

            }
        });
        btnans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Checked id View.NO_ID means no option is selected; the answer is shown only once
                // the user picks something.
                if (rg.getCheckedRadioButtonId() == View.NO_ID) {

                    AlertDialog.Builder dialog = new AlertDialog.Builder(fav.this);
                    dialog.setTitle("Please select any one option ");
                    dialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    dialog.show();

                } else {

                    // The options stay disabled while the answer dialog is up, so the choice
                    // cannot change; Next goes through afterdataloading, which re-enables them and
                    // advances.
                    radioOption1.setEnabled(false);
                    radioOption2.setEnabled(false);
                    radioOption3.setEnabled(false);
                    radioOption4.setEnabled(false);

                    AlertDialog.Builder dialog = new AlertDialog.Builder(fav.this);
                    dialog.setTitle("Answer is " + ans.getAns());

                    dialog.setPositiveButton("Next", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            afterdataloading();

                        }
                    });
                    dialog.show();
                }

            }
        });

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from the reload or the lookups below is caught and dropped.
                try{
                    radioOption1.setEnabled(true);
                    radioOption2.setEnabled(true);
                    radioOption3.setEnabled(true);
                    radioOption4.setEnabled(true);

                    // Advances without requiring a selection, and reloads quiz_list through
                    // favquizes before reading it. Example: with 3 favourites, counter goes 0 to 1
                    // to 2, and a press at counter 2 calls data() for a new round.
                    if (counter < size - 1)
                    {
                        counter++;
                        quiz_list = dbhelper.favquizes();
                        size = quiz_list.size();
                        questionNumber.setText("Q" + (counter + 1) + ".");
                        question.setText(quiz_list.get(list.get(counter)).getQuestion());
                        // Now get the options according to the questionid
                        op = dbhelper.getoption(quiz_list.get(list.get(counter)).getId());
                        ans = dbhelper.getans(quiz_list.get(list.get(counter)).getId());
                        radioOption1.setText(op.getA());
                        radioOption2.setText(op.getB());
                        radioOption3.setText(op.getC());
                        radioOption4.setText(op.getD());
                        size = quiz_list.size();
                        rg.clearCheck();
                    } else {
                        data();
                        Toast.makeText(getApplicationContext(), "Replay", Toast.LENGTH_LONG).show();
                    }
                    }catch (Exception e){
                }

            }
        });

        btnsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These three calls must run in this order, because shareIt reads the imagePath
                // field that saveBitmap sets.
                Bitmap bitmap = takeScreenshot();
                saveBitmap(bitmap);
                shareIt();

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-enables the options, which the answer dialog may have disabled, then takes
                // the same check-and-advance path as the Next button.
                radioOption1.setEnabled(true);
                radioOption2.setEnabled(true);
                radioOption3.setEnabled(true);
                radioOption4.setEnabled(true);
                afterdataloading();
            }
        });






        ourLinearLayout.setOnTouchListener(new View.OnTouchListener() {
            // downX and upX are fields of the listener object, so they persist from the DOWN event
            // to the UP event of one gesture.
            int downX, upX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // get pressed location on action_down
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = (int) event.getX();
                    Log.i("event.getX()", " downX " + downX);

                    // Returning true on ACTION_DOWN is what makes the view receive the rest of the
                    // gesture, including ACTION_UP.
                    return true;
                }

                // get location when action_up, and calculate the distance
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = (int) event.getX();
                    Log.i("event.getX()", " upX " + downX);
                    int deltaX = upX - downX;
                    // Passes when deltaX is in (-100, 100], so only short movements, taps included,
                    // count. Longer swipes do nothing.
                    if (deltaX <= 100 && (downX-upX) < 100)
                    {


                        // A tap therefore acts like submit: with nothing selected,
                        // afterdataloading shows the select-an-option dialog.
                        afterdataloading();

                    }
                    return true;
                }
                // Other actions, such as ACTION_MOVE, are left unhandled.
                return false;
            }
        });


    }

    /**
     * Binds the fields to layout views; every method that touches these fields depends on this
     * having run.
     */
    void settheview() {
        ourLinearLayout=findViewById(R.id.your);
        btnreplay=findViewById(R.id.btnrp);
        questionNumber = findViewById(R.id.qno);
        question = findViewById(R.id.quiz);
        submit = findViewById(R.id.btnsub);
        btnsh=findViewById(R.id.btnshare);
        skip=findViewById(R.id.btnskip);
        btnans=findViewById(R.id.btnans);
        rg = findViewById(R.id.rg);

        radioOption1 = findViewById(R.id.rd1);
        radioOption2 = findViewById(R.id.rd2);
        radioOption3 = findViewById(R.id.rd3);
        radioOption4 = findViewById(R.id.rd4);

    }

    /**
     * Starts a new round: resets score, sets counter to 0, reloads the favourites and reshuffles
     * the question order. On any exception, such as an empty favourites list where list.get(0)
     * throws, a toast says so and the options are hidden, as there is no answer to match them with.
     */
    void data() {
        try {
            score = 0;
            // counter goes to -1 and then to 0, so the first question shown is at list index 0.
            counter = -1;
            counter++;
            quiz_list = dbhelper.favquizes();
            size = quiz_list.size();

            // Builds list as a shuffle of 0 to size - 1. With 3 favourites it might become [2, 0,
            // 1], so Q1 shows quiz_list row 2.
            createUniqueRandomNumberes(0, quiz_list.size());
            questionNumber.setText("Q" + (counter + 1) + ".");
            question.setText(quiz_list.get(list.get(counter)).getQuestion());
            // Now get the options according to the questionid
            op = dbhelper.getoption(quiz_list.get(list.get(counter)).getId());
            ans = dbhelper.getans(quiz_list.get(list.get(counter)).getId());
            radioOption1.setText(op.getA());
            radioOption2.setText(op.getB());
            radioOption3.setText(op.getC());
            radioOption4.setText(op.getD());
            // The check listener is attached only after the first question loads without an
            // exception.
            rg.setOnCheckedChangeListener(this);
            size = quiz_list.size();
            rg.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            rg.setVisibility(View.INVISIBLE);
            Toast.makeText(getApplicationContext(), "No favourites to show", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requires a selection. Reads the chosen button's text, passes it to matchanswer, clears the
     * selection, then loads the next question or restarts the round.
     */
    void afterdataloading() {
        int Id = rg.getCheckedRadioButtonId();
        if (Id == View.NO_ID) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Please select any one option ");
            dialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            dialog.show();
        } else {
            radioOption1.setEnabled(true);
            radioOption2.setEnabled(true);
            radioOption3.setEnabled(true);
            radioOption4.setEnabled(true);
            RadioButton rb = findViewById(Id);
            String radiovalue = rb.getText().toString();
            matchanswer(radiovalue);

            // clearCheck notifies the listener with id -1, which falls to the default case of
            // onCheckedChanged.
            rg.clearCheck();
            // Example: with size 3 and counter 1, counter becomes 2 and Q3 shows. At counter 2, 2
            // < 2 fails and data() restarts.
            if (counter < size - 1)
            {
                counter++;
                questionNumber.setText("Q" + (counter + 1) + ".");
                question.setText(quiz_list.get(list.get(counter)).getQuestion());
                // Now get the options according to the questionid
                op = dbhelper.getoption(quiz_list.get(list.get(counter)).getId());
                ans = dbhelper.getans(quiz_list.get(list.get(counter)).getId());
                radioOption1.setText(op.getA());
                radioOption2.setText(op.getB());
                radioOption3.setText(op.getC());
                radioOption4.setText(op.getD());
                rg.clearCheck();
            } else {
                data();
                Toast.makeText(getApplicationContext(), "Replay", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        // After clearCheck, checkedId is -1 and matches no case. rd1 only records the button,
        // while the other three also pass it to matchanswer.
        switch (checkedId) {
            case R.id.rd1:
                selectedRadio = findViewById(R.id.rd1);
                break;
            case R.id.rd4:
                selectedRadio = findViewById(R.id.rd4);
                matchanswer(selectedRadio.toString());
                break;
            case R.id.rd2:
                selectedRadio = findViewById(R.id.rd2);
                matchanswer(selectedRadio.toString());
                break;
            case R.id.rd3:
                selectedRadio = findViewById(R.id.rd3);
                matchanswer(selectedRadio.toString());
                break;
            default:
                break;
        }
    }

    /**
     * Compares m with ans.getAns(), so ans must first be loaded by data() or an advance; before
     * that it is null.
     */
    void matchanswer(String m) {
        String e = ans.getAns();
        if (m.equals(e)) {
        }
    }

    // Database related work
    private boolean copyDatabase(Context context) {
        try {

            // Copies the asset in 1024-byte chunks; read returns -1 at the end of the stream,
            // which ends the loop.
            InputStream inputStream = context.getAssets().open("quuizes.db");
            File outFile = context.getDatabasePath("quuizes.db");
            String outFileName = outFile.getPath() + "quuizes.db";

            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);

            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();

            Log.i("AddDevice activity", "Db copied");
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // screenshot save and share

    public Bitmap takeScreenshot() {
        // The root view covers the whole window; enabling its drawing cache lets getDrawingCache
        // return a bitmap of its current look.
        View rootView = findViewById(android.R.id.content).getRootView();
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    public void saveBitmap(Bitmap bitmap) {
        // Each share overwrites the same screenshot.png at the top of external storage.
        imagePath = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            // Written as PNG, as the name says; a failure is only logged, and shareIt still sends
            // the path.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // A null bitmap or a write error ends up here, and is only logged.
            Log.e("GREC", e.getMessage(), e);
        }
    }

    private void shareIt() {
        // Wraps the saved file in a file Uri and sends it with a subject and text through the
        // system chooser, which lets the user pick the receiving app.
        Uri uri = Uri.fromFile(imagePath);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        String shareBody = "Quiz App";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My Tweecher score");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));

    }
    /**
     * to is exclusive. from 0 to 0 yields an empty list, so data()'s list.get(0) throws and the
     * no-favourites toast is shown.
     */
    void createUniqueRandomNumberes(int from, int to) {
        list = new ArrayList<>();
        for (int i = from; i < to; i++) {
            list.add(i);
        }
        Collections.shuffle(list);
        // Prints the shuffled order to standard output; this has no effect on state.
        for (int i = 0; i < list.size(); i++) {
            System.out.println(list.get(i));
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed starts finishing the activity, and then the interstitial loaded in
        // onCreate is shown.
        mInterstitialAd.show();
    }
}
