/*
 * Plays the slang quiz by keys through its question screen, state 14, its answer choice, 15, and
 * its result, 16. The tests read the current row of quizQuestions by questionIndex, which tells
 * them what should be drawn and which option is right. They count lit lamps in heartPoints to
 * check scoring. startQuiz sets gameMode 3 and questionNumber 0 before entering state 14, so each
 * test begins a new run of ten questions.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Issue 7: the slang quiz after level 2 (states 14, 15, 16). */
public class QuizTest extends GameHarness {

    /** Opens the quiz as the level-complete screen of level 2 does (gameMode 2 -> 3, state 14). */
    static void startQuiz() throws Exception {
        if (state() < 4) {
            toMenu();
        }
        set("gameMode", 3);
        set("questionNumber", 0);
        // questionNumber 0 restarts the count of ten before the question screen opens.
        enter(14);
    }

    static String[] row() throws Exception {
        // As the tests read it, a row holds the question at 0, the options at 7 to 10 and the
        // answer at 11.
        return ((String[][]) get("quizQuestions"))[getInt("questionIndex")];
    }

    /** Index 0..3 of the right option of the question on screen. */
    static int rightOption() throws Exception {
        String[] q = row();
        for (int i = 0; i < 4; i++) {
            // Compares references, not contents: the answer must be the same String object as one
            // option. Example: if q[11] is the object in q[9], option 2 is returned.
            if (q[7 + i] == q[11]) {
                return i;
            }
        }
        throw new AssertionError("no option is the answer");
    }

    /** From the question, F1 to the answers, the cursor down to the option, F1 to the result. */
    static void answer(final int option) throws Exception {
        press(LEFT_SOFT);
        shown(15);
        for (int i = 0; i < option; i++) {
            // The cursor starts on option A, index 0, so option presses of DOWN reach the wanted
            // one; the wait confirms answerIndex before F1.
            press(DOWN);
        }
        waitFor("the cursor on option " + option, 5000, new Condition() {
            public boolean holds() throws Exception {
                return getInt("answerIndex") == option;
            }
        });
        press(LEFT_SOFT);
        shown(16);
    }

    static int litLamps() throws Exception {
        int n = 0;
        // The third value of each heart point is added up as the number of lit lamps.
        for (int[] p : (int[][]) get("heartPoints")) {
            n += p[2];
        }
        return n;
    }

    @Test
    public void tenQuestionsAnsweredByKeysLeadBackToTheLevelMap() throws Exception {
        startQuiz();
        // Each round shows the question, answers A and leaves the result; after ten, the quiz
        // returns to the map with questionNumber back at 0.
        for (int n = 0; n < 10; n++) {
            shown(14);
            clearText();
            waitText("Q. " + row()[0]);
            press(LEFT_SOFT);
            shown(15);
            clearText();
            waitText("A. " + row()[7]);
            press(LEFT_SOFT);
            shown(16);
            press(LEFT_SOFT);
        }
        waitState(39);
        assertEquals(0, getInt("questionNumber"));
    }

    @Test
    public void rightAnswerLightsALampAndWrongAnswerShowsTheRightOne() throws Exception {
        startQuiz();
        final int lamps = litLamps();
        int right = getInt("correctCount");
        answer(rightOption());
        waitFor("the lamp of the right answer", 5000, new Condition() {
            public boolean holds() throws Exception {
                return litLamps() == lamps + 1;
            }
        });
        assertEquals(right + 1, getInt("correctCount"));
        press(LEFT_SOFT);
        shown(14);

        // (right + 1) % 4 always picks a wrong option, 3 wrapping to 0; the result then draws the
        // right answer, row()[11], and neither correctCount nor the lamps change.
        answer((rightOption() + 1) % 4);
        clearText();
        waitText(row()[11]);
        assertEquals(right + 1, getInt("correctCount"));
        assertEquals(lamps + 1, litLamps());
    }

    @Test
    public void rightSoftKeyOnTheAnswersReturnsToTheSameQuestion() throws Exception {
        startQuiz();
        int question = getInt("questionIndex");
        press(LEFT_SOFT);
        shown(15);
        // Moving the cursor before going back checks that the answers screen restarts it on A.
        press(DOWN);
        press(RIGHT_SOFT);
        shown(14);
        assertEquals(question, getInt("questionIndex"));
        clearText();
        waitText("Q. " + row()[0]);
        press(LEFT_SOFT);
        shown(15);
        assertEquals("the cursor starts again on A", 0, getInt("answerIndex"));
    }
}
