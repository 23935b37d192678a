package app.studyprogress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velsazo.mijnstucommapp.ui.screens.studyprogress.detail.StudyProgressDetailPieChart;
import com.velsazo.stucommdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.results.BackendRun;
import app.start.AppRun;

/** Study progress from the More menu (on a tall screen, so that every row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class StudyProgressTest extends BackendRun {

    @Test
    public void overviewRendersDisclaimerAndDetailDrawsPercentageChart() throws Exception {
        AppRun run = startAsDemo();
        run.tap(R.id.More);
        run.tap("Studievoortgang");
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.trim().equals("Study progress shows registered results only. Contact your study advisor with questions.")));
        run.tap("All results");
        texts = run.texts();
        assertTrue(texts.toString(), texts.contains("Study Skills"));
        List<StudyProgressDetailPieChart> charts = run.visible(StudyProgressDetailPieChart.class);
        assertEquals(1, charts.size());
        assertEquals("75%", charts.get(0).getContentDescription());
    }
}
