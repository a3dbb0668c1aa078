/*
 * Runs a four-option quiz: onCreate copies the bundled quuizes.db asset if no database file
 * exists, wires the views and calls data(), which loads all questions through Dbhelper, shuffles
 * their positions into list and shows the first. Checking an option colours the right answer green
 * and a wrong pick red, then locks the buttons. Submit or some touch releases then score the pick
 * and advance, while skip advances unscored. The quiz handlers share counter, score, size, list,
 * quiz_list, op and ans, so data() must fill list before any of them indexes it. After the last
 * question, Result is started with the totals as string extras.
 */
package com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.gesture.GestureLibrary;
import android.gesture.Prediction;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model.Quiz;
import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.database.Dbhelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registered as the RadioGroup's own listener in data(), so every check change, including one
 * caused by clearCheck(), lands in onCheckedChanged.
 */
public class Q  extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener{
    LinearLayout ourLinearLayout;
    Dbhelper dbhelper;
   ArrayList<Prediction> prediction;

    TextView question;
    RadioGroup rg;
    RadioButton r,r2,r3,r4,r5;
    List<Quiz> quiz_list;
    Options op;
    Answers ans;
    Uri uri;
    ImageView submit,skip,btnans,btnreplay, btnsh,btnfav;
    TextView questionNumber;
    TextView scoreText,t;
    GestureLibrary lib;
    /**
     * Set by saveBitmap and read by shareIt, so a share sends whatever file the last saveBitmap
     * call pointed at.
     */
    File imagePath;
    /**
     * Number of loaded questions; the last step counter can reach before the quiz ends is size -
     * 1.
     */
    int size;

    private InterstitialAd mInterstitialAd;

    /**
     * Shuffled question positions: list.get(counter) is the index into quiz_list of the question
     * shown at step counter; data() replaces it on each round.
     */
    ArrayList<Integer> list = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_q);


        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The banner gets its request right away; the interstitial is only requested here and
        // shown later, from onBackPressed.
        AdView   mAdView = findViewById(R.id.add);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);


        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        dbhelper= new Dbhelper(this);
        final File Database= getApplicationContext().getDatabasePath("quuizes.db");
        // The copy runs only when the database file is missing, so later launches use the existing
        // file.
        if(!Database.exists()){
            dbhelper.getReadableDatabase();
            if(!copyDatabase(this))
            { Toast.makeText(getApplicationContext(), "Some Error occured during copied", Toast.LENGTH_LONG).show();
                // Returning here leaves the layout on screen but skips settheview, data and every
                // listener below.
                return;
            }
            Toast.makeText(getApplicationContext(), "Database copied successfully", Toast.LENGTH_LONG).show();
        }



        // settheview must come before data(), which writes into the views it looks up.
        settheview();
        data();


        ourLinearLayout.setOnTouchListener(new View.OnTouchListener() {

            // downX and upX live in this listener instance, so the value from ACTION_DOWN is still
            // there when ACTION_UP arrives.
            int downX, upX;
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Consuming ACTION_DOWN with true is what makes Android deliver the matching
                // ACTION_UP to this listener.
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    downX = (int) event.getX();
                    Log.i("event.getX()", " downX "+ downX);
                    return true;
                }
                else if(event.getAction()==MotionEvent.ACTION_UP)
                {
                    // Example with a press at x=300: a release at 350 gives upX-downX=50 and
                    // downX-upX=-50, so the second test submits; a release at 450 hits the empty
                    // first branch; a release at 100 passes neither test and does nothing.
                    upX = (int) event.getX();
                    Log.i("event.getX()", " upX "+ upX);
                    // A release within 100px of the press, either way, submits the answer
                    if(upX - downX > 100)
                    {
                    }
                    else if(downX - upX < 100)
                    {
                        // The same reset as the submit button, for the same reason.
                        afterdataloading();
                        removecolor();
                        r.setEnabled(true );
                        r2.setEnabled(true );r3.setEnabled(true );r4.setEnabled(true );

                    }
                    return true;
                }
                // Moves and any other actions are not consumed.
                return false;


            }
        });

        // Restarts at question 1 with a fresh shuffle and score 0, because data() resets counter
        // and score and rebuilds list.
        btnreplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              data();

              Toast.makeText(getApplicationContext(), "Replay", Toast.LENGTH_SHORT).show();
              removecolor();
              r.setEnabled(true );
                r2.setEnabled(true );r3.setEnabled(true );r4.setEnabled(true );
            }
        });


        // Advances without calling matchanswer, so a skipped question never adds to score.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    removecolor();
                r.setEnabled(true );
                r2.setEnabled(true );r3.setEnabled(true );r4.setEnabled(true );



                    if (counter < size - 1) {
                        counter++;

                        // The questions are reloaded on each skip, while list keeps the positions
                        // shuffled in data().
                        quiz_list = dbhelper.getquizes();
                        size = quiz_list.size();
                        int qno = counter + 1;
                        questionNumber.setText("Q" + qno + ".");
                        question.setText(quiz_list.get(list.get(counter)).getQuestion());
                        op = dbhelper.getoption(quiz_list.get(list.get(counter)).getId());
                        ans = dbhelper.getans(quiz_list.get(list.get(counter)).getId());
                        r.setText(op.getA());
                        r2.setText(op.getB());
                        r3.setText(op.getC());
                        r4.setText(op.getD());
                        size=quiz_list.size();
                        rg.clearCheck();
                        // rg.clearCheck() just above fires onCheckedChanged with nothing checked,
                        // which colours the options and disables all four buttons; these lines
                        // undo that.
                        removecolor();
                        r.setEnabled(true );
                        r2.setEnabled(true );r3.setEnabled(true );r4.setEnabled(true );

                    } else {

                        // Skipped questions count as wrong: with 10 questions, 6 right and 2
                        // skipped, wrong is 4. The cast makes the division floating-point, so 6 of
                        // 10 gives 60.0 rather than 0.
                        int wrong = size - score;
                        double percen = (double) score / size * 100;


                        // Each value is sent as a String with a leading space, such as " 6", which
                        // Result displays unchanged.
                        Intent i=new Intent(Q.this,Result.class);
                        i.putExtra("sc"," "+score);
                        i.putExtra("tq"," "+size);
                        i.putExtra("wr"," "+wrong);
                        i.putExtra("perc"," "+percen);
                        startActivity(i);

                    }
                }catch (Exception e){ removecolor();}

            }
        });
        // The three calls must stay in this order, since shareIt sends the file that saveBitmap
        // just wrote.
        btnsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bitmap = takeScreenshot();
                saveBitmap(bitmap);
                shareIt();
            }
        });
        // Stores the shown question in the fav table; fav.id is its primary key, so the same
        // question is refused the second time.
        btnfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same list.get(counter) lookup as the question text, so the stored
                // question is the one on screen.
                Quiz shown = quiz_list.get(list.get(counter));
                if (dbhelper.insertfav(shown.getId(), shown.getQuestion()))
                    Toast.makeText(getApplicationContext(), "Added to favourites", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getApplicationContext(), "Not added to favourites", Toast.LENGTH_SHORT).show();
            }
        });
        // The reset after afterdataloading() is needed because its clearCheck() triggers
        // onCheckedChanged, which would leave the next question coloured and locked.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                afterdataloading();
                removecolor();
                r.setEnabled(true );
                r2.setEnabled(true );r3.setEnabled(true );r4.setEnabled(true );

            }
        });


    }

    /**
     * Looks up every view the handlers use; it must run before data() or any listener, since they
     * dereference these fields.
     */
    void settheview(){
        ourLinearLayout=findViewById(R.id.your);
        btnreplay=findViewById(R.id.btnrp);
        questionNumber=findViewById(R.id.qno);
        scoreText=findViewById(R.id. ans);
        question=findViewById(R.id.quiz);
        submit=findViewById(R.id.btnsub);

        btnsh=findViewById(R.id.btnshare);
        btnfav=findViewById(R.id.btnfav);
        skip=findViewById(R.id.btnskip);
        rg=findViewById(R.id.rg);
        r=findViewById(R.id.rd1);
        r2=findViewById(R.id.rd2);
        r3=findViewById(R.id.rd3);
        r4=findViewById(R.id.rd4);
    }


    /**
     * Starts at -1 and is advanced to 0 by data(); score counts only correct submits.
     */
    int counter = -1;
    int score = 0;
    /**
     * Starts a round by resetting score and counter, reloading the questions, reshuffling and
     * showing the first one. With no questions, list.get(0) throws, and the empty catch leaves the
     * views unfilled and the check listener unregistered.
     */
    void data(){
        try {

            scoreText.setText("Score " +0 );

            score = 0;
            counter = -1;


            counter++;
            quiz_list = dbhelper.getquizes();
            size = quiz_list.size();
            // Example: 4 questions give list [0,1,2,3], shuffled to, say, [2,0,3,1], so step 0
            // shows quiz_list.get(2).
            createUniqueRandomNumberes(0, quiz_list.size());
            int qno = counter + 1;
            questionNumber.setText("Q" + qno + ".");
            question.setText(quiz_list.get(list.get(counter)).getQuestion());
            op = dbhelper.getoption(quiz_list.get(list.get(counter)).getId());
            ans = dbhelper.getans(quiz_list.get(list.get(counter)).getId());
            r.setText(op.getA());
            r2.setText(op.getB());
            r3.setText(op.getC());
            r4.setText(op.getD());
            rg.setOnCheckedChangeListener(this);

            size=quiz_list.size();
        }catch (Exception e){

        }
    }

    /**
     * Handles one submit: with no option checked it only shows a dialog and stays on the question.
     * Otherwise it scores the pick, clears the group, and then shows the next question or opens
     * Result after the last.
     */
    void afterdataloading(){
        removecolor();

        if(rg.getCheckedRadioButtonId() == View.NO_ID)
        {

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Please select any one option ");
            dialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            dialog.show();
        }
        else {
            r.setEnabled(true );
            r2.setEnabled(true );r3.setEnabled(true );r4.setEnabled(true );

            // The letters follow button order (r is "a", r2 "b", r3 "c", r4 "d") and are compared
            // with the stored answer letter.
            String radiovalue = "a";

            if (r.isChecked())
                radiovalue = "a";
            else if (r2.isChecked())
                radiovalue = "b";
            else if (r3.isChecked())
                radiovalue = "c";
            else if (r4.isChecked())
                radiovalue = "d";
            // Scoring must come before the advance below, because matchanswer reads ans, which is
            // replaced with the next question's answer.
            matchanswer(radiovalue);

            // clearCheck() fires onCheckedChanged with no button checked, so radiovalue there
            // stays "a". The options are then coloured as if "a" had been picked, and the buttons
            // are disabled until the caller resets them.
            rg.clearCheck();


            // With size 10, counter runs 0 to 9; a submit at step 9 takes the else branch.
            if (counter < size - 1) {
                counter++;
                int qno = counter + 1;
                questionNumber.setText("Q" + qno + ".");
                question.setText(quiz_list.get(list.get(counter)).getQuestion());
                op = dbhelper.getoption(quiz_list.get(list.get(counter)).getId());
                ans = dbhelper.getans(quiz_list.get(list.get(counter)).getId());
                r.setText(op.getA());
                r2.setText(op.getB());
                r3.setText(op.getC());
                r4.setText(op.getD());
                rg.clearCheck();
            } else {

                int wrong = size - score;
                // 7 correct of 10 gives 70.0 here and wrong 3.
                float percen = (float) score / size * 100;


                Intent i = new Intent(Q.this, Result.class);
                i.putExtra("sc", " " + score);
                i.putExtra("tq", " " + size);
                i.putExtra("wr", " " + wrong);
                i.putExtra("perc", " " + percen);
                startActivity(i);

            }
        }
    }

    /**
     * Runs on every check change, including clearCheck(). Disabling the buttons after the first
     * pick stops a second choice from recolouring the options.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup,@IdRes int checkedId) {
        String radiovalue = "a";
        if(r.isChecked()) radiovalue="a";
        else if(r2.isChecked())radiovalue="b";

        else if(r3.isChecked())radiovalue="c";
        else if(r4.isChecked())radiovalue="d";
        setcolor(radiovalue);
        r.setEnabled(false );
        r2.setEnabled(false );r3.setEnabled(false );r4.setEnabled(false );
    }
    /**
     * Puts all four options back on the plain background, replacing any green or red drawable set
     * by setcolor.
     */
    void removecolor(){
        r.setBackgroundColor(Color.parseColor("#7FD4F6") );
        r2.setBackgroundColor(Color.parseColor("#7FD4F6"));
        r3.setBackgroundColor(Color.parseColor("#7FD4F6"));
        r4.setBackgroundColor(Color.parseColor("#7FD4F6"));


    }
    /**
     * Colours the option named by ans green and, when m differs, the picked one red; for answer
     * "c" and pick "a", r3 turns green and r turns red. An answer letter outside a to d colours
     * nothing green.
     */
    void  setcolor(String m){
        String e=ans.getAns();
        if(e.equals("a"))
            r.setBackgroundResource(R.drawable.green);
        else if(e.equals("b"))
            r2.setBackgroundResource(R.drawable.green);
        else if(e.equals("c"))
            r3.setBackgroundResource(R.drawable.green);
        else if(e.equals("d"))
            r4.setBackgroundResource(R.drawable.green);
        if(!m.equals(e)) {

            if (m.equals("a"))
                r.setBackgroundResource(R.drawable.red);
            else if (m.equals("b"))
                r2.setBackgroundResource(R.drawable.red);
            else if (m.equals("c"))
                r3.setBackgroundResource(R.drawable.red);
            else if (m.equals("d"))
                r4.setBackgroundResource(R.drawable.red);

        }
    }

    /**
     * Compares the picked letter with the current ans, so it must run before ans moves on to the
     * next question.
     */
    void matchanswer(String m){
        String e=ans.getAns();
        if(m.equals(e))
            score++;
        scoreText.setText("Score " +score);


    }

    /**
     * Streams the quuizes.db asset in 1 KB chunks until read() reports no more bytes. Returns
     * false only when an IOException occurs, after printing its trace.
     */
    private boolean copyDatabase(Context context) {
        try {

            InputStream inputStream = context.getAssets().open("quuizes.db");
            final File Database= context.getDatabasePath("quuizes.db");
            String outFileName = Database.getPath() + "quuizes.db";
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
        }
        return false;
    }
    /**
     * The bitmap comes from the root view's drawing cache, so it holds the whole window as last
     * drawn.
     */
    public Bitmap takeScreenshot() {
        View rootView = findViewById(android.R.id.content).getRootView();
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }
    /**
     * Writes PNG to screenshot.png in the external storage root, replacing any earlier one; PNG is
     * lossless, so the quality 100 has no effect. Failures are only logged, and imagePath is set
     * either way.
     */
    public void saveBitmap(Bitmap bitmap) {
        imagePath = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            Log.e("GREC", e.getMessage(), e);
        } }
    /**
     * Sends the saved file as an image stream with a fixed subject and text, letting the user pick
     * the target app from a chooser.
     */
    private void shareIt() {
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
     * Fills list with from to to-1 and shuffles it, so every question position appears exactly
     * once; from 0 to 0 leaves it empty. The loop below prints the order to standard output.
     */
    void createUniqueRandomNumberes(int from, int to) {
        list = new ArrayList<Integer>();
        for (int i = from; i < to; i++) {
            list.add(i);
        }
        Collections.shuffle(list);
        for (int i = 0; i < list.size(); i++) {
            System.out.println(list.get(i));
        }
    }

    /**
     * Closes the activity first, then shows the interstitial requested in onCreate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mInterstitialAd.show();

    }

}
