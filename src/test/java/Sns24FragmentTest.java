/*
 * Robolectric tests that click views of MainActivity's screen by id and check the intents started;
 * for triage they start a local GeminiServer, point the gemini properties at it and pump the main
 * looper until the reply shows. Each triage test uses its own port because the server is never
 * stopped.
 */
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.cuida.MainActivity;
import com.example.cuida.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Sns24FragmentTest {

    /**
     * JUnit builds a new test instance per method, so each test gets a fresh activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /**
     * Null when the click started no activity.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String triage(String symptoms, String port) throws Exception {
        GeminiServer.main(new String[] {port});
        // Set before the click, since Gemini reads these when the request runs.
        System.setProperty("gemini.url", "http://127.0.0.1:" + port);
        System.setProperty("gemini.key", "test");
        ((TextView) activity.findViewById(R.id.input_symptoms)).setText(symptoms);
        click(R.id.button_ai_triage);
        // At most 100 rounds of 100 ms (about 10 s); idling the main looper applies results posted
        // from the worker thread, and the loop ends once the button is enabled again.
        for (int i = 0; i < 100 && !activity.findViewById(R.id.button_ai_triage).isEnabled(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return ((TextView) activity.findViewById(R.id.text_ai_result)).getText().toString();
    }

    @Test
    public void callButtonOpensDialer() {
        Intent intent = click(R.id.button_call_sns);
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:808242424", intent.getDataString());
    }

    @Test
    public void triageShowsReplyWithoutHospital() throws Exception {
        // "tosse" contains neither "peito" nor "respirar", so the server gives the SNS 24 reply.
        assertEquals("tosse: ligue para o SNS 24.", triage("tosse", "18081"));
        assertEquals(View.GONE, activity.findViewById(R.id.button_find_hospital).getVisibility());
        // Starts another request and destroys the fragment's view before idling, so its reply is
        // handled after the view is gone.
        click(R.id.button_ai_triage);
        Thread.sleep(3000);
        activity.getSupportFragmentManager().getFragments().get(0).onDestroyView();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void urgentReplyShowsHospitalButtonThatOpensMaps() throws Exception {
        // "peito" makes the server reply with the hospital line.
        triage("dor no peito", "18082");
        Intent intent = click(R.id.button_find_hospital);
        assertEquals("geo:0,0?q=hospital", intent.getDataString());
        assertEquals("com.google.android.apps.maps", intent.getPackage());
    }
}
