/*
 * Drives guide 101's Visitor Survey through the shell's drawer against a test server that is
 * started before each test and stopped after it, and checks what a user would see. The helpers
 * find a card by scrolling the question list one adapter position at a time, because a
 * RecyclerView binds only the rows near the screen. They then act on the card through the shared
 * tap and type helpers and read progress from the footer, such as "N of 11 answered". Spinner
 * choices are taken from the latest popup window, and media answers are returned as results to the
 * picker the shell started. The last test reads the submitted answer set back through the survey
 * API.
 */
package com.sydato.android;

import static com.sydato.android.GuideShellTestSupport.content;
import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.server.GuideServer;
import com.sydato.models.PaginatedResponse;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.server.TestServer;
import com.sydato.survey.R;
import com.sydato.survey.SurveyFragment;
import com.sydato.survey.model.AnswerSet;
import com.sydato.survey.model.UserAnswer;
import com.sydato.survey.network.SurveyAPI;
import com.sydato.survey.view.DescriptionView;
import com.sydato.survey.view.card.DateQuestionCard;
import com.sydato.survey.view.card.DropdownQuestionCard;
import com.sydato.survey.view.card.EmailQuestionCard;
import com.sydato.survey.view.card.FreeResponseQuestionCard;
import com.sydato.survey.view.card.GridQuestionCard;
import com.sydato.survey.view.card.MultipleSelectionQuestionCard;
import com.sydato.survey.view.card.PhotoQuestionCard;
import com.sydato.survey.view.card.SingleSelectionQuestionCard;
import com.sydato.survey.view.card.SlidingScaleQuestionCard;
import com.sydato.survey.view.card.TimeQuestionCard;
import com.sydato.survey.view.card.VideoQuestionCard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Guide 101's Visitor Survey, from the shell's drawer: its questions as their cards, what the
 * validators and the branch do with answers, drafts, submitting with the answer key, and photo
 * and video answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class SurveyTest {
    /**
     * Set afresh in setUp for each test; choices() and file() read it, so they are instance
     * methods.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @After
    public void stopServer() {
        GuideServer.stop();
    }

    /** The Visitor Survey menu item's screen, once the survey is on it. */
    private static SurveyFragment openSurvey(ContainerActivity shell) throws InterruptedException {
        tapMenuItem(shell, "Visitor Survey");
        SurveyFragment survey = (SurveyFragment) content(shell);
        // The survey counts as ready when the footer shows its answered count, or when an earlier
        // submission offers View response in place of the questions, as after submitting and
        // reopening.
        waitUntil(() -> visibleText(survey.requireView()).contains("answered")
                || find(survey.requireView(), "View response") != null);
        return survey;
    }

    private static RecyclerView questions(SurveyFragment survey) {
        return survey.requireView().findViewById(R.id.questionRecyclerView);
    }

    /** The rows of the list, each scrolled to, as a user scrolls down it. */
    private static List<View> rows(RecyclerView list) throws InterruptedException {
        List<View> rows = new ArrayList<>();
        // getItemCount is read again on each pass, so rows added while scrolling, such as a
        // branch's question, are visited too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled to and idled before its holder is looked up, since the list
            // only binds rows near the visible area.
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A position with no holder still adds null, which keeps the list index equal to the
            // adapter position; a caller that calls getClass on such a row then fails with a
            // NullPointerException.
            rows.add(holder != null ? holder.itemView : null);
        }
        return rows;
    }

    /** The card of the question that shows this text ("1. Your name"), scrolled to. */
    private static View card(SurveyFragment survey, String question) throws InterruptedException {
        RecyclerView list = questions(survey);
        // The search stops at the first row whose views contain the text, so callers pass the full
        // numbered question. Null comes back when no row has it, and the branch assertions rely on
        // that to check that 3A is absent.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && find(holder.itemView, question) != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    private static void typeAnswer(SurveyFragment survey, String question, String text) throws InterruptedException {
        // Throws a NullPointerException when no card shows the question, since card then returns
        // null.
        type(card(survey, question).findViewById(R.id.entry), text);
    }

    private static String footer(SurveyFragment survey) {
        // Callers mostly check only its start, such as "1 of", so only the answered count is
        // compared; after the answer key is opened it reads "Submitted".
        return ((TextView) survey.requireView().findViewById(R.id.surveyProgress)).getText().toString();
    }

    /** The choices of the spinner a user just opened (its popup list over the screen). */
    private View choices() {
        // The latest popup is the one the last tapped spinner opened, so this must be called right
        // after that tap; the next tap searches its root view.
        return shadowOf(app).getLatestPopupWindow().getContentView().getRootView();
    }

    private static boolean canSubmit(SurveyFragment survey) {
        // Whether Submit is enabled follows the required questions: it stays off while any of them
        // is unanswered, as the validator test shows.
        return survey.requireView().findViewById(R.id.submitButton).isEnabled();
    }

    /** The four required questions answered: name, e-mail, the parade (No) and the two on the quay. */
    private static void answerRequired(SurveyFragment survey) throws InterruptedException {
        // These answers bring the footer to 4; the quay question counts only with both choices,
        // because one of two is out of its range.
        typeAnswer(survey, "1. Your name", "Ann Quay");
        typeAnswer(survey, "2. Your e-mail address", "ann@quay.example");
        tap(card(survey, "3. Did you watch the tall ships parade?"), "No");
        View quay = card(survey, "4. Which two of these stand on the quay?");
        tap(quay, "The lighthouse");
        tap(quay, "The ferry terminal");
    }

    private static void submit(SurveyFragment survey) throws InterruptedException {
        tap(survey.requireView().findViewById(R.id.submitButton));
        // Submitting goes to the server, so the wait is for the Submitted text the screen shows
        // once the answer has arrived.
        waitUntil(() -> find(survey.requireView(), "Submitted") != null);
    }

    /** Hands the file back to the media picker the screen started, as the user picks it. */
    private static void pick(Activity screen, File file) throws InterruptedException {
        // The picker is the activity the screen started for a result after the upload button was
        // tapped. Its intent is answered with RESULT_OK and the file's Uri as the picked media.
        IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no picker started", picker);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private File file(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // The file holds "test " followed by its name, so file("quay.png") contains "test
        // quay.png"; the name with its extension is what the video card later shows.
        Files.write(file.toPath(), ("test " + name).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void menuItemShowsEachQuestionAsItsCard() throws Exception {
        ContainerActivity shell = openShell(app);
        SurveyFragment survey = openSurvey(shell);

        // Each row's class is its card type. The first row is the survey's description, so twelve
        // rows hold eleven questions, which matches "0 of 11 answered".
        List<Class<?>> cards = new ArrayList<>();
        for (View row : rows(questions(survey))) {
            cards.add(row.getClass());
        }
        assertEquals(Arrays.asList(DescriptionView.class, FreeResponseQuestionCard.class, EmailQuestionCard.class,
                SingleSelectionQuestionCard.class, MultipleSelectionQuestionCard.class, DropdownQuestionCard.class,
                GridQuestionCard.class, SlidingScaleQuestionCard.class, DateQuestionCard.class, TimeQuestionCard.class,
                PhotoQuestionCard.class, VideoQuestionCard.class), cards);
        // The grid card holds a pager; a height above zero and a "Great" label show that its first
        // page was laid out, not just bound.
        View grid = card(survey, "6. Rate the festival").findViewById(R.id.gridViewPager);
        assertTrue("the grid shows its first question's rows", grid.getHeight() > 0 && find(grid, "Great") != null);
        String text = visibleText(survey.requireView());
        assertTrue(text, text.contains("0 of 11 answered"));
        assertFalse(survey.requireView().findViewById(R.id.submitButton).isEnabled());
    }

    @Test
    public void validatorsHoldBackWrongAnswersAndTheBranchFollowsTheChoice() throws Exception {
        SurveyFragment survey = openSurvey(openShell(app));

        typeAnswer(survey, "1. Your name", "Ann Quay");
        // The footer counts answered questions, and a typed name makes the count 1.
        assertTrue(footer(survey), footer(survey).startsWith("1 of"));
        typeAnswer(survey, "2. Your e-mail address", "ann@quay");
        assertTrue("a malformed e-mail is no answer: " + footer(survey), footer(survey).startsWith("1 of"));
        typeAnswer(survey, "2. Your e-mail address", "ann@quay.example");
        assertTrue(footer(survey), footer(survey).startsWith("2 of"));

        // Choosing Yes inserts question 3A, and switching to No removes it again, which card()
        // shows by returning null.
        tap(card(survey, "3. Did you watch the tall ships parade?"), "Yes");
        assertNotNull("the branch's question follows Yes", card(survey, "3A. Which ship did you like best?"));
        tap(card(survey, "3. Did you watch the tall ships parade?"), "No");
        assertNull("No has no branch", card(survey, "3A. Which ship did you like best?"));

        View quay = card(survey, "4. Which two of these stand on the quay?");
        // The card's label states the rule its validator applies: the question is required and
        // takes two selections.
        assertNotNull(find(quay, "Required · Select 2"));
        tap(quay, "The lighthouse");
        // With one choice of two, question 4 is not counted, so the footer stays at 3 (name,
        // e-mail and parade) and Submit stays disabled; the second choice brings the count to 4.
        assertTrue("one of two is out of range: " + footer(survey), footer(survey).startsWith("3 of"));
        assertFalse("required questions are left", canSubmit(survey));
        tap(card(survey, "4. Which two of these stand on the quay?"), "The ferry terminal");
        assertTrue(footer(survey), footer(survey).startsWith("4 of"));
        assertTrue(canSubmit(survey));
    }

    @Test
    public void theDateQuestionTakesTheMonthDayAndYearPickedFromTheirLists() throws Exception {
        SurveyFragment survey = openSurvey(openShell(app));
        View date = card(survey, "8. When did you arrive?");

        // Each part of the date is a spinner. Tapping its hint ("Mon", "Day" or "Year") opens a
        // popup, and the value is then tapped in that popup through choices().
        tap(date, "Mon");
        tap(choices(), "Jun");
        tap(date, "Day");
        tap(choices(), "12");
        tap(date, "Year");
        tap(choices(), "2024");
        // The card's visible text lists the three picked values one per line, and the whole date
        // counts as a single answer.
        assertTrue(visibleText(date), visibleText(date).contains("Jun\n12\n2024\n"));
        assertTrue(footer(survey), footer(survey).startsWith("1 of"));
    }

    @Test
    public void theTimeQuestionShowsTheHourMinuteAndHalfOfTheDayPicked() throws Exception {
        SurveyFragment survey = openSurvey(openShell(app));
        View time = card(survey, "9. At what time did you arrive?");

        tap(time, "HH");
        tap(choices(), "09");
        tap(time, "MM");
        tap(choices(), "30");
        // Unlike the hour and the minute, the third spinner is tapped through its id rather than
        // its shown text.
        tap(time.findViewById(R.id.dropdownSpinnerTF));
        tap(choices(), "AM");
        assertTrue(visibleText(time), visibleText(time).contains("09\n30\nAM\n"));
        // For each spinner, the label's laid-out width must be at least the width its paint
        // measures for the text, so that "09", "30" and "AM" are not cut off.
        for (int spinner : new int[] {R.id.dropdownSpinnerHour, R.id.dropdownSpinnerMin, R.id.dropdownSpinnerTF}) {
            TextView label = time.findViewById(spinner).findViewById(R.id.spinnerItemLabel);
            assertTrue(label.getText() + " has room in its box (" + label.getWidth() + " px)",
                    label.getWidth() >= label.getPaint().measureText(label.getText().toString()));
        }
    }

    @Test
    public void answersStayOnTheDeviceWhenTheSurveyIsLeftAndReopened() throws Exception {
        ContainerActivity shell = openShell(app);
        SurveyFragment survey = openSurvey(shell);
        typeAnswer(survey, "1. Your name", "Ann Quay");
        tap(card(survey, "3. Did you watch the tall ships parade?"), "Yes");

        tapMenuItem(shell, "Harbour FAQ");
        SurveyFragment reopened = openSurvey(shell);
        // Leaving for another menu item and coming back builds a new fragment, so the answers
        // cannot come from the old fragment's views.
        assertNotSame(survey, reopened);

        assertEquals("Ann Quay", ((TextView) card(reopened, "1. Your name").findViewById(R.id.entry)).getText().toString());
        // The branch's question stands right under its parent, as when it was opened.
        int parade = questions(reopened).getChildAdapterPosition(card(reopened, "3. Did you watch the tall ships parade?"));
        assertEquals(parade + 1, questions(reopened).getChildAdapterPosition(card(reopened, "3A. Which ship did you like best?")));
        assertTrue(footer(reopened), footer(reopened).startsWith("2 of"));
    }

    @Test
    public void submittingSendsTheAnswersAndShowsTheScoreTheAnswerKeyAndThePreviousSubmission() throws Exception {
        ContainerActivity shell = openShell(app);
        SurveyFragment survey = openSurvey(shell);
        answerRequired(survey);

        submit(survey);
        String text = visibleText(survey.requireView());
        // The score counts only scored questions: with the required answers that is 2 of 3 points,
        // and 2/3 is 66.7%, shown rounded as 67%.
        assertTrue(text, text.contains("Your score: 2 of 3 (67%)."));

        tap(survey.requireView(), "View answer key");
        // Opening the answer key turns the footer to Submitted, which is awaited before the key's
        // scores are checked.
        waitUntil(() -> footer(survey).equals("Submitted"));
        assertNotNull(find(survey.requireView(), "Score: 2/3"));
        // The quay question, answered with the lighthouse and the ferry terminal, is shown with
        // its full 2 points.
        assertNotNull(find(card(survey, "4. Which two of these stand on the quay?"), "2/2 points"));

        tapMenuItem(shell, "Harbour FAQ");
        SurveyFragment reopened = openSurvey(shell);
        // The reopened screen offers the earlier response instead of a blank survey.
        assertNotNull("the previous submission", find(reopened.requireView(), "View response"));
    }

    @Test
    public void photoAndVideoAnswersAreUploadedAndTheirMediaAreInTheAnswerSet() throws Exception {
        ContainerActivity shell = openShell(app);
        SurveyFragment survey = openSurvey(shell);
        answerRequired(survey);

        tap(card(survey, "10. Share a photo from the festival"), "Upload photos");
        pick(shell, file("quay.png"));
        // Once the pick comes back, the photo answer counts and the footer moves from 4 to 5; one
        // picked file gives one item in the card's image list.
        waitUntil(() -> footer(survey).startsWith("5 of"));
        assertEquals(1, ((RecyclerView) card(survey, "10. Share a photo from the festival").findViewById(R.id.imagesRV))
                .getAdapter().getItemCount());
        tap(card(survey, "11. Share a video from the festival"), "Upload video");
        pick(shell, file("parade.mp4"));
        waitUntil(() -> footer(survey).startsWith("6 of"));
        // The video card shows the name of the picked file.
        assertNotNull(find(card(survey, "11. Share a video from the festival"), "parade.mp4"));

        submit(survey);
        // The answer set is read back for survey 800 and guide 101 from the same server, so the
        // check covers what was sent and not what the screen shows.
        PaginatedResponse<AnswerSet> sent = RetrofitProvider.newBuilderApi(SurveyAPI.class)
                .getSurveyAnswerSet(800, "core.guide", 101).execute().body();
        List<String> media = new ArrayList<>();
        for (UserAnswer answer : sent.getResults().get(0).getUserAnswers()) {
            // Only answers that carry media add an entry, made of the uuid and the first URL. The
            // photo comes first with an absolute http URL, and the video's URL is a survey-videos/
            // path.
            if (!answer.getPhotos().isEmpty()) {
                media.add(answer.getUuid() + " " + answer.getPhotos().get(0).getUrl());
            }
            if (!answer.getVideo().isEmpty()) {
                media.add(answer.getUuid() + " " + answer.getVideo().get(0).getUrl());
            }
        }
        assertEquals(2, media.size());
        assertTrue(media.toString(), media.get(0).startsWith("q-photo http"));
        assertTrue(media.toString(), media.get(1).startsWith("q-video survey-videos/"));
    }
}
