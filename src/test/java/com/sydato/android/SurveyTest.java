package com.sydato.android;

import static com.sydato.android.GuideShellTestSupport.content;
import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;
import com.sydato.survey.SurveyFragment;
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

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Guide 101's Visitor Survey, from the shell's drawer: its questions as their cards, what the
 * validators and the branch do with answers, drafts, submitting with the answer key, photo and
 * video answers, and the survey's timing in the analytics recorder's folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class SurveyTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    /** The Visitor Survey menu item's screen, once the survey is on it. */
    private static SurveyFragment openSurvey(ContainerActivity shell) throws InterruptedException {
        tapMenuItem(shell, "Visitor Survey");
        SurveyFragment survey = (SurveyFragment) content(shell);
        waitUntil(() -> find(survey.requireView(), "of 11 answered") != null || visibleText(survey.requireView()).contains("answered"));
        return survey;
    }

    private static RecyclerView questions(SurveyFragment survey) {
        return survey.requireView().findViewById(com.sydato.survey.R.id.questionRecyclerView);
    }

    /** The rows of the list, each scrolled to, as a user scrolls down it. */
    private static List<View> rows(RecyclerView list) throws InterruptedException {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            rows.add(holder != null ? holder.itemView : null);
        }
        return rows;
    }

    @Test
    public void menuItemShowsEachQuestionAsItsCard() throws Exception {
        ContainerActivity shell = openShell(app);
        SurveyFragment survey = openSurvey(shell);

        List<Class<?>> cards = new ArrayList<>();
        for (View row : rows(questions(survey))) {
            cards.add(row.getClass());
        }
        assertEquals(Arrays.asList(DescriptionView.class, FreeResponseQuestionCard.class, EmailQuestionCard.class,
                SingleSelectionQuestionCard.class, MultipleSelectionQuestionCard.class, DropdownQuestionCard.class,
                GridQuestionCard.class, SlidingScaleQuestionCard.class, DateQuestionCard.class, TimeQuestionCard.class,
                PhotoQuestionCard.class, VideoQuestionCard.class), cards);
        String text = visibleText(survey.requireView());
        assertTrue(text, text.contains("0 of 11 answered"));
        assertFalse(survey.requireView().findViewById(com.sydato.survey.R.id.submitButton).isEnabled());
    }
}
