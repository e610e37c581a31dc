/*
 * Checks that the start-up path reaches a main menu showing "New Game" with soundEnabled still 1.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends GameHarness {

    @Test
    public void splashSoundQuestionAndTitleLeadToTheMainMenu() throws Exception {
        toMenu();
        clearText();
        waitText("New Game");
        assertEquals(1, getInt("soundEnabled"));
    }
}
