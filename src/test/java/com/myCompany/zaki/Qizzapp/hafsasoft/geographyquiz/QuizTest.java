/*
 * Exercises Q through taps, screen touches and back presses, checking the score, the question
 * number, the option colours and the intents it starts. It also covers the Result screen, and the
 * share action on both Q and fav. The static helpers here are shared with FavouritesTest. The
 * correct option is found by looking up the on-screen question text in Dbhelper and mapping its
 * answer letter onto the four option ids. Tests therefore never depend on which question Q shows
 * first.
 */
package com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model.Quiz;
import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.database.Dbhelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The quiz screen Q, started from its launcher entry and driven by taps. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Ordered to match answer letters a to d at indexes 0 to 3; rightOption relies on this order.
     */
    static final int[] OPTIONS = {R.id.rd1, R.id.rd2, R.id.rd3, R.id.rd4};

    static String text(Activity screen, int id) {
        // The view must be a TextView; the option radio buttons are TextViews too.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void tap(Activity screen, int id) {
        // performClick calls the view's click listener at once, so its effects are visible on the
        // next line.
        screen.findViewById(id).performClick();
    }

    /** A press on the screen at x 200 and its release at x 200 + dx. */
    static void touchScreen(Activity screen, int dx) {
        View your = screen.findViewById(R.id.your);
        // Down at (200, 100) and up at (200 + dx, 100) are sent straight to the view with id your.
        // dx 0 is a tap; dx -60 moves 60 pixels left, which still submits in
        // tapOnScreenSubmitsAndLeavesNextQuestionUnpainted.
        your.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        your.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 200 + dx, 100, 0));
    }

    static void pressBack(Activity screen) {
        // Both down and up are sent, as a real key press delivers both.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static String latestDialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null both when no dialog exists and when the latest one is no longer showing, so a
        // dismissed prompt is not read as current. The title is read from the appcompat alertTitle
        // view, which the support AlertDialog uses.
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** The letter that the bundled database gives as the answer to the question on the screen. */
    static String rightLetter(Activity screen) {
        Dbhelper dbhelper = new Dbhelper(screen);
        for (Quiz quiz : dbhelper.getquizes()) {
            // Matched by exact question text. An empty screen matches nothing and ends in the
            // AssertionError below.
            if (quiz.getQuestion().equals(text(screen, R.id.quiz))) {
                return dbhelper.getans(quiz.getId()).getAns();
            }
        }
        throw new AssertionError("not a bundled question: " + text(screen, R.id.quiz));
    }

    static int rightOption(Activity screen) {
        // For example, answer "c" gives index 2, which is rd3. A letter outside a to d gives -1
        // and an ArrayIndexOutOfBoundsException.
        return OPTIONS["abcd".indexOf(rightLetter(screen))];
    }

    static int wrongOption(Activity screen) {
        // rd1 is wrong unless it is the right option, in which case rd2 is used.
        return rightOption(screen) == R.id.rd1 ? R.id.rd2 : R.id.rd1;
    }

    static int drawableRes(Activity screen, int id) {
        Drawable background = screen.findViewById(id).getBackground();
        // The shadow records which drawable resource the background was created from, which tests
        // compare with R.drawable.green and R.drawable.red.
        return shadowOf(background).getCreatedFromResId();
    }

    /** Every option enabled, on the plain colour that removecolor sets. */
    static void assertOptionsClean(Activity screen) {
        for (int option : OPTIONS) {
            View view = screen.findViewById(option);
            assertTrue(view.isEnabled());
            // An opaque ColorDrawable is expected. An option still on a green or red resource
            // drawable fails here with a ClassCastException instead of an assertion message.
            assertEquals(0xFF7FD4F6, ((ColorDrawable) view.getBackground()).getColor());
        }
    }

    @Test
    public void launcherCopiesDatabaseAndShowsFirstQuestion() {
        Q q = StartApp.launch(Q.class);

        // The first launch is expected to report copying the bundled database.
        assertEquals("Database copied successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Q1.", text(q, R.id.qno));
        assertEquals("Score 0", text(q, R.id.ans));
        List<String> questions = new ArrayList<>();
        for (Quiz quiz : new Dbhelper(q).getquizes()) {
            questions.add(quiz.getQuestion());
        }
        assertEquals(10, questions.size());
        assertTrue(questions.contains(text(q, R.id.quiz)));
        for (int option : OPTIONS) {
            assertTrue(text(q, option).length() > 0);
        }
        // The ad view shows "Ad" once loadAd has run.
        assertEquals("Ad", text(q, R.id.add));
    }

    @Test
    public void wrongPickTurnsRedBesideTheRightGreenAndLocksOptions() {
        Q q = StartApp.launch(Q.class);
        int right = rightOption(q);
        int wrong = wrongOption(q);

        tap(q, wrong);

        // A wrong pick marks both options: the right one green and the pick red.
        assertEquals(R.drawable.green, drawableRes(q, right));
        assertEquals(R.drawable.red, drawableRes(q, wrong));
        for (int option : OPTIONS) {
            // All four options are disabled after any pick, so a second pick cannot change the
            // result.
            assertFalse(q.findViewById(option).isEnabled());
        }
    }

    @Test
    public void submitScoresAndShowsNextQuestionUnlocked() {
        Q q = StartApp.launch(Q.class);
        String first = text(q, R.id.quiz);
        tap(q, rightOption(q));

        tap(q, R.id.btnsub);

        assertEquals("Score 1", text(q, R.id.ans));
        assertEquals("Q2.", text(q, R.id.qno));
        assertNotEquals(first, text(q, R.id.quiz));
        // The next question must come with the colours and locks of the last pick removed.
        assertOptionsClean(q);
    }

    @Test
    public void tapOnScreenSubmitsAndLeavesNextQuestionUnpainted() {
        Q q = StartApp.launch(Q.class);
        tap(q, wrongOption(q));

        touchScreen(q, 0);

        // A wrong pick gives no point even when submitted by a screen tap.
        assertEquals("Score 0", text(q, R.id.ans));
        assertEquals("Q2.", text(q, R.id.qno));
        assertOptionsClean(q);

        tap(q, rightOption(q));
        touchScreen(q, -60);
        assertEquals("Score 1", text(q, R.id.ans));
        assertEquals("Q3.", text(q, R.id.qno));
    }

    @Test
    public void submitWithNothingPickedOnlyPrompts() {
        Q q = StartApp.launch(Q.class);
        String shown = text(q, R.id.quiz);

        tap(q, R.id.btnsub);

        // Nothing moves on: number, question and score all stay as they were.
        assertEquals("Please select any one option ", latestDialogTitle());
        assertEquals("Q1.", text(q, R.id.qno));
        assertEquals(shown, text(q, R.id.quiz));
        assertEquals("Score 0", text(q, R.id.ans));
    }

    @Test
    public void skipMovesOnUnscoredAndFromTheLastOpensResultCountingSkipsWrong() {
        Q q = StartApp.launch(Q.class);
        tap(q, rightOption(q));
        tap(q, R.id.btnsub);

        // After the submit the screen is on Q2. Each skip shows Qn, so eight skips reach Q10 with
        // the score unchanged.
        for (int n = 3; n <= 10; n++) {
            tap(q, R.id.btnskip);
            assertEquals("Q" + n + ".", text(q, R.id.qno));
            assertOptionsClean(q);
        }
        assertEquals("Score 1", text(q, R.id.ans));
        // No activity is started before the last question is left.
        assertEquals(null, shadowOf(q).getNextStartedActivity());

        tap(q, R.id.btnskip);

        Intent result = shadowOf(q).getNextStartedActivity();
        assertEquals(Result.class.getName(), result.getComponent().getClassName());
        // Extras are strings with a leading space. Q1 was answered right and Q2 to Q10 were
        // skipped, so 9 of 10 count as wrong.
        assertEquals(" 1", result.getStringExtra("sc"));
        assertEquals(" 10", result.getStringExtra("tq"));
        assertEquals(" 9", result.getStringExtra("wr"));
    }

    @Test
    public void replayAfterScoringStartsAgainAtQuestionOne() {
        Q q = StartApp.launch(Q.class);
        tap(q, rightOption(q));
        tap(q, R.id.btnsub);
        tap(q, wrongOption(q));

        // Replay clears the score and the picked option as well as going back to Q1.
        tap(q, R.id.btnrp);

        assertEquals("Replay", ShadowToast.getTextOfLatestToast());
        assertEquals("Score 0", text(q, R.id.ans));
        assertEquals("Q1.", text(q, R.id.qno));
        assertOptionsClean(q);
    }

    @Test
    public void resultShowsTotalsAndRestartOpensNewQuiz() {
        Q q = StartApp.launch(Q.class);
        for (int n = 1; n <= 10; n++) {
            // Only question 4 is answered wrong, which gives 9 right and 1 wrong out of 10.
            tap(q, n == 4 ? wrongOption(q) : rightOption(q));
            tap(q, R.id.btnsub);
        }
        // Result is built from the intent Q started, so it receives the sc, tq and wr extras.
        Result result = Robolectric.buildActivity(Result.class, shadowOf(q).getNextStartedActivity())
                .setup().get();

        // Total, right and wrong go to twrsc, trsc and twsc, in that order of checks.
        assertEquals(" 10", text(result, R.id.twrsc));
        assertEquals(" 9", text(result, R.id.trsc));
        assertEquals(" 1", text(result, R.id.twsc));

        tap(result, R.id.rq);
        Intent restart = shadowOf(result).getNextStartedActivity();
        assertEquals(Q.class.getName(), restart.getComponent().getClassName());
        // The restart intent gives a new Q that starts again at Q1 with score 0.
        Q again = Robolectric.buildActivity(Q.class, restart).setup().get();
        assertEquals("Q1.", text(again, R.id.qno));
        assertEquals("Score 0", text(again, R.id.ans));
    }

    @Test
    public void shareSavesScreenshotAndOpensChooserWithIt() {
        for (Activity screen : new Activity[]{StartApp.launch(Q.class), StartApp.launch(fav.class)}) {
            File screenshot = new File(Environment.getExternalStorageDirectory(), "screenshot.png");
            // Deleted first, so a non-empty file proves this tap wrote it.
            screenshot.delete();

            tap(screen, R.id.btnshare);

            assertTrue(screenshot.length() > 0);
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // The send intent carries the screenshot as a file Uri, with "Quiz App" as its text.
            assertEquals(Uri.fromFile(screenshot), send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals("Quiz App", send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    /** Back closes Q, fav and Result although each shows the interstitial. */
    @Test
    public void backClosesEachScreen() {
        Q q = StartApp.launch(Q.class);
        Activity[] screens = {q, StartApp.launch(fav.class),
                Robolectric.buildActivity(Result.class, new Intent(q, Result.class)
                        .putExtra("sc", " 0").putExtra("tq", " 10").putExtra("wr", " 10")).setup().get()};
        for (Activity screen : screens) {
            pressBack(screen);
            // isFinishing shows that back closed the screen.
            assertTrue(screen.isFinishing());
        }
    }
}
