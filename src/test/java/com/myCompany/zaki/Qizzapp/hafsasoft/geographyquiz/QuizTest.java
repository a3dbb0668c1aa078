package com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.Model.Quiz;
import com.myCompany.zaki.Qizzapp.hafsasoft.geographyquiz.database.Dbhelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 1 to 8 of the quiz screen Q, started from its launcher entry and driven by taps. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherCopiesDatabaseAndShowsFirstQuestion() {
        Q q = StartApp.launch(Q.class);

        assertEquals("Database copied successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Q1.", text(q, R.id.qno));
        assertEquals("Score 0", text(q, R.id.ans));
        List<String> questions = new ArrayList<>();
        for (Quiz quiz : new Dbhelper(q).getquizes()) {
            questions.add(quiz.getQuestion());
        }
        assertEquals(10, questions.size());
        assertTrue(questions.contains(text(q, R.id.quiz)));
        for (int option : new int[]{R.id.rd1, R.id.rd2, R.id.rd3, R.id.rd4}) {
            assertTrue(text(q, option).length() > 0);
        }
        assertEquals("Ad", text(q, R.id.add));
    }
}
