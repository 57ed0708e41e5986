/*
 * Tests RateDialog's choice of language and how a recorded OK changes later prompts. A single
 * listener logs each callback into events, so tests assert on the order of hide, close and click.
 */
package com.torreza.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    /**
     * Callback names in the order they arrive.
     */
    private final List<String> events = new ArrayList<>();
    private final RateDialog.RateDialogListener listener = new RateDialog.RateDialogListener() {
        public void onDialogHide() {
            events.add("hide");
        }

        public void onDialogClose() {
            events.add("close");
        }

        public void onDialogClick() {
            events.add("click");
        }
    };

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    private String titleIn(String qualifiers) {
        // Setting qualifiers before the activity and dialog are built makes the dialog load that
        // locale's strings.
        RuntimeEnvironment.setQualifiers(qualifiers);
        RateDialog.showClickRate(Robolectric.buildActivity(Activity.class).setup().get(), listener);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ratedialog_title)).getText().toString();
    }

    @Test
    public void textsByLanguageAndCountryThenLanguageThenEnglish() {
        // The two Chinese locales get different titles; it-rIT has none of its own and falls back
        // to English.
        assertEquals("给我们评分", titleIn("zh-rCN"));
        assertEquals("給我們評分", titleIn("zh-rTW"));
        assertEquals("Rate Us", titleIn("it-rIT"));
    }

    @Test
    public void okRecordsTheClickSoOnlyTheQuitPromptIsSkipped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RateDialog.showQuitRate(activity, listener);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // OK reports click to the listener and starts the store intent.
        prompt.findViewById(R.id.ratedialog_btn_ok).performClick();
        assertEquals("click", events.get(0));
        assertEquals("market://details?id=com.torreza.christmas",
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getDataString());

        // After OK the quit prompt is not shown again: the listener gets hide and no new dialog
        // appears.
        RateDialog.showQuitRate(activity, listener);
        assertEquals("hide", events.get(1));
        assertSame(prompt, ShadowDialog.getLatestDialog());

        // The click prompt is not held back by the earlier OK and opens a new, showing dialog.
        RateDialog.showClickRate(activity, listener);
        assertNotSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
