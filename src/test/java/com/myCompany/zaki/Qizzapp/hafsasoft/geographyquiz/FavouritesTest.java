/*
 * Drives the quiz screen Q and the favourites screen fav, and calls Dbhelper directly, to check
 * that questions saved as favourites from Q are stored in the fav table and played back on fav.
 * Screens are started through StartApp.launch. The tap, text, touch and dialog helpers come from
 * QuizTest. addTwoFavouritesFromQuiz is the shared setup: it saves the first two questions a fresh
 * Q shows and returns their texts, which later checks compare with what Dbhelper and fav give
 * back. The empty-screen and single-favourite tests expect each test to begin with no favourites
 * stored.
 */
package com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz;

import static com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.QuizTest.latestDialogTitle;
import static com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.QuizTest.tap;
import static com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.QuizTest.text;
import static com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.QuizTest.touchScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model.Quiz;
import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model.favi;
import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.database.Dbhelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Favourites added from Q, played on fav, and Dbhelper on the bundled database. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /** Taps Q's favourite button on its first two questions and returns them. */
    static Set<String> addTwoFavouritesFromQuiz() {
        // A new Q is launched on each call, so the two favourites are the first two questions of
        // that quiz.
        Q q = StartApp.launch(Q.class);
        Set<String> added = new HashSet<>();
        for (int n = 0; n < 2; n++) {
            // The question is read before the taps, because skip replaces it. Being a set, two
            // equal texts would count once.
            added.add(text(q, R.id.quiz));
            tap(q, R.id.btnfav);
            // A refused insert shows "Not added to favourites" instead, so this fails if a
            // favourite was not stored.
            assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
            // Skip moves Q on, so the second pass saves a different question.
            tap(q, R.id.btnskip);
        }
        return added;
    }

    @Test
    public void quizStoresShownQuestionsAsFavourites() {
        Set<String> added = addTwoFavouritesFromQuiz();

        Set<String> stored = new HashSet<>();
        for (favi fav : new Dbhelper(RuntimeEnvironment.getApplication()).favquizes()) {
            stored.add(fav.getQuestion());
        }
        // Compared as sets, because this test fixes neither the order favquizes returns nor the
        // order Q shows questions in.
        assertEquals(added, stored);
    }

    @Test
    public void favouritesScreenPlaysTheSavedQuestions() {
        Set<String> added = addTwoFavouritesFromQuiz();
        fav f = StartApp.launch(fav.class);
        String first = text(f, R.id.quiz);
        // fav numbers its own list from Q1., whatever place the question had in Q.
        assertEquals("Q1.", text(f, R.id.qno));
        assertTrue(added.contains(first));

        // The right letter is looked up while the first question is still on screen, before the
        // dialog leads on to the next one.
        String letter = QuizTest.rightLetter(f);
        tap(f, R.id.rd1);
        tap(f, R.id.btnans);
        AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title names the right letter, for example "Answer is b" when the bundled answer is
        // b, even though rd1 was the pick.
        assertEquals("Answer is " + letter, latestDialogTitle());
        assertFalse(f.findViewById(R.id.rd1).isEnabled());
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button click queued, so the next question is on
        // screen before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Q2.", text(f, R.id.qno));
        assertNotEquals(first, text(f, R.id.quiz));
        assertTrue(f.findViewById(R.id.rd1).isEnabled());

        tap(f, R.id.rd2);
        // With two favourites, submitting on Q2 wraps around: a Replay toast, then back to Q1.
        tap(f, R.id.btnsub);
        assertEquals("Replay", ShadowToast.getTextOfLatestToast());
        assertEquals("Q1.", text(f, R.id.qno));

        tap(f, R.id.rd3);
        // A tap on the screen with no horizontal move (dx 0) moves on like submit, Q1 to Q2.
        touchScreen(f, 0);
        assertEquals("Q2.", text(f, R.id.qno));

        // Skip alternates between the two favourites in both directions.
        tap(f, R.id.btnskip);
        assertEquals("Q1.", text(f, R.id.qno));
        tap(f, R.id.btnskip);
        assertEquals("Q2.", text(f, R.id.qno));

        // The toast is cleared so that the Replay checked next can only come from the replay
        // button, not from the earlier wrap.
        ShadowToast.reset();
        tap(f, R.id.btnrp);
        assertEquals("Replay", ShadowToast.getTextOfLatestToast());
        assertEquals("Q1.", text(f, R.id.qno));
    }

    @Test
    public void dbhelperReadsAndWritesTheBundledDatabase() {
        // Dbhelper is built on a launched Q, whose start QuizTest expects to show the
        // database-copied toast.
        Dbhelper dbhelper = new Dbhelper(StartApp.launch(Q.class));

        List<Quiz> quizzes = dbhelper.getquizes();
        // The bundled data: 10 questions, the first with id "1", option b "Canberra" and answer
        // letter "b".
        assertEquals(10, quizzes.size());
        assertEquals("1", quizzes.get(0).getId());
        assertEquals("What is the capital of Australia?", quizzes.get(0).getQuestion());
        assertEquals("Canberra", dbhelper.getoption("1").getB());
        assertEquals("b", dbhelper.getans("1").getAns());
        assertEquals(10, dbhelper.getheighestScore().size());

        assertTrue(dbhelper.insertfav("3", "Which is the largest ocean?"));
        // Index 0 is the favourite just inserted, since this test stores no other.
        assertEquals("3", dbhelper.favquizes().get(0).getId());
        assertTrue(dbhelper.insertData_Employee("1", "Geography"));
        // The same pair a second time returns false.
        assertFalse(dbhelper.insertData_Employee("1", "Geography"));
    }

    // Error paths

    @Test
    public void sameFavouriteTwiceIsRefused() {
        Q q = StartApp.launch(Q.class);
        tap(q, R.id.btnfav);

        // Second tap on the same question, with no skip between, is refused.
        tap(q, R.id.btnfav);

        assertEquals("Not added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new Dbhelper(q).favquizes().size());
    }

    @Test
    public void answerButtonWithNothingPickedPrompts() {
        addTwoFavouritesFromQuiz();
        fav f = StartApp.launch(fav.class);

        // The answer button with no option picked only prompts; the screen stays on Q1.
        tap(f, R.id.btnans);

        assertEquals("Please select any one option ", latestDialogTitle());
        assertEquals("Q1.", text(f, R.id.qno));
    }

    @Test
    public void favouritesScreenWithNoFavouritesOpensEmptyWithNothingToPick() {
        fav f = StartApp.launch(fav.class);

        assertEquals("No favourites to show", ShadowToast.getTextOfLatestToast());
        // With no favourites, question and options are empty and the radio group is hidden. Submit
        // still prompts, and skip leaves the screen empty.
        assertEquals("", text(f, R.id.quiz));
        assertEquals("", text(f, R.id.rd1));
        assertFalse(f.findViewById(R.id.rg).isShown());
        tap(f, R.id.btnsub);
        assertEquals("Please select any one option ", latestDialogTitle());
        tap(f, R.id.btnskip);
        assertEquals("", text(f, R.id.quiz));
    }
}
