/*
 * Exercises the feedback form. Tapping reason tags or typing a note enables Send, the image picker
 * fills a thumbnail grid whose first cell is the add slot, and deleting a thumbnail drops its
 * attachment. Send builds a mail intent with tags, note, device lines and attachments, then
 * finishes the form. The helpers share one rhythm: tap clears the click throttle, asserts the
 * click was handled and idles, while pick taps the add slot, checks the picker it opened and feeds
 * a ClipData back as its result. cell reads laid-out views by adapter position, which is why every
 * helper idles before returning.
 */
package com.torreza.flashlightled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import app.io.AppPrefs;
import app.ui.binding.FeedbackBinding;
import app.ui.clicks.ClickUtils;
import ratedialog.ThumbViewHolder;

/** The feedback form: reason tags, up to four thumbnail cells, a note, and Send mailing it all. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Fixed content URIs stand as picked images; tests compare them by equality with the mail's
     * stream extra.
     */
    private static final Uri SHOT_1 = Uri.parse("content://media/external/images/media/1");
    private static final Uri SHOT_2 = Uri.parse("content://media/external/images/media/2");
    private static final Uri SHOT_3 = Uri.parse("content://media/external/images/media/3");

    @Test
    public void userPicksTagTypesNoteAddsScreenshotsAndSendsMail() throws Exception {
        FeedbackActivity activity = open();
        FeedbackBinding b = binding(activity);
        assertFalse(b.sendAction.isEnabled());

        tap(cell(b.recyclerView, 0));
        b.noteEditText.setText("The torch stays off");
        pick(activity, SHOT_1, SHOT_2);
        assertEquals(3, b.imageRecyclerView.getAdapter().getItemCount());
        assertTrue(b.sendAction.isEnabled());

        tap(b.sendAction);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body opens with the chosen tag's label and a trailing space, then a blank line, the
        // note, a blank line and the separator; device lines follow.
        assertTrue(text, text.startsWith("Tags: The app crashes \n\nThe torch stays off\n\n---\n"));
        assertTrue(text, text.contains("Model: " + Build.MODEL + "\nOSv" + Build.VERSION.SDK_INT + "\nScreen: "));
        assertTrue(text, text.endsWith("\nD: 1"));
        // Attachments keep the order in which they were picked.
        assertEquals(Arrays.asList(SHOT_1, SHOT_2), mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertTrue(activity.isFinishing());
        // Sending also marks the rating flow as done in preferences.
        assertTrue(AppPrefs.preferences.getBoolean("done_rating_flow", false));
    }

    @Test
    public void sendNeedsATagOrANoteOfSixCharacters() throws Exception {
        FeedbackBinding b = binding(open());
        assertFalse(b.sendAction.isEnabled());
        assertEquals(0.5f, b.sendAction.getAlpha(), 0f);

        View tag = cell(b.recyclerView, 2);
        tap(tag);
        assertTrue(tag.isSelected());
        assertTrue(b.sendAction.isEnabled());
        assertEquals(1f, b.sendAction.getAlpha(), 0f);
        tap(tag);
        assertFalse(b.sendAction.isEnabled());

        b.noteEditText.setText("hello");
        assertFalse(b.sendAction.isEnabled());
        b.noteEditText.setText("hello!");
        assertTrue(b.sendAction.isEnabled());
    }

    @Test
    public void addSlotOpensPickerUntilFourCellsAreFilled() throws Exception {
        FeedbackActivity activity = open();
        RecyclerView grid = binding(activity).imageRecyclerView;
        // Two separate picks show that results add to the images already chosen: 1 + 2 screenshots
        // plus the add slot make 4 cells.
        pick(activity, SHOT_1);
        pick(activity, SHOT_2, SHOT_3);
        // The add slot is one of the four cells, so with three screenshots it opens nothing.
        assertEquals(4, grid.getAdapter().getItemCount());
        tap(addSlot(grid));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void addSlotHolderRecycledForAnImageLosesItsTintAndPickerClick() throws Exception {
        FeedbackActivity activity = open();
        RecyclerView grid = binding(activity).imageRecyclerView;
        ThumbViewHolder addSlotHolder = (ThumbViewHolder) grid.findViewHolderForAdapterPosition(0);
        pick(activity, SHOT_1);
        activity.getImageAdapter().onBindViewHolder(addSlotHolder, 1);
        assertNull(addSlotHolder.binding.ivImage.getColorFilter());
        assertFalse(addSlotHolder.binding.ivImage.hasOnClickListeners());
    }

    @Test
    public void deleteRemovesTheThumbnailAndItsAttachment() throws Exception {
        FeedbackActivity activity = open();
        FeedbackBinding b = binding(activity);
        pick(activity, SHOT_1, SHOT_2);
        View first = cell(b.imageRecyclerView, 1);
        tap(first.findViewById(R.id.delete_action));
        idle();
        assertEquals(2, b.imageRecyclerView.getAdapter().getItemCount());
        assertEquals(Arrays.asList(null, SHOT_2), activity.getImageAdapter().items);

        // The 19-character note enables Send. Only SHOT_2 reaches the stream extra, so the add
        // slot's null entry is never attached.
        b.noteEditText.setText("Only the second one");
        tap(b.sendAction);
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList(SHOT_2), mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void mailGoesToGmailWithAddressSubjectTagsAndCollectedLog() throws Exception {
        // Registering an activity that accepts ACTION_SEND_MULTIPLE with message/rfc822 lets the
        // form address that package directly instead of opening a chooser.
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gmail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("message/rfc822");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gmail, filter);
        // With collect_logcat on and log.txt in the cache directory, the log goes out as a content
        // URI from the app's provider; no screenshots were picked, so it is the only attachment.
        AppPrefs.preferences.edit().putBoolean("collect_logcat", true).apply();
        File log = new File(RuntimeEnvironment.getApplication().getCacheDir(), "log.txt");
        Files.write(log.toPath(), "log".getBytes());

        FeedbackActivity activity = open();
        FeedbackBinding b = binding(activity);
        tap(cell(b.recyclerView, 0));
        tap(cell(b.recyclerView, 1));
        tap(b.sendAction);

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals("message/rfc822", mail.getType());
        // The flags are exactly the read grant, which lets the receiving mail app open the
        // attached URIs.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, mail.getFlags());
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Flashlight LED - Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Two tags are joined by a comma and a space. The empty note still leaves its blank lines
        // before the separator.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Tags: The app crashes, Too many ads \n\n\n\n---\n"));
        List<Uri> stream = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Arrays.asList(Uri.parse("content://com.torreza.flashlightled.provider/cache/log.txt")), stream);
    }

    @Test
    public void withoutGmailAChooserOfMailAppsAndWithoutOneAToast() throws Exception {
        FeedbackActivity activity = open();
        binding(activity).noteEditText.setText("Please add a timer");
        tap(binding(activity).sendAction);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getSelector().getData());
        assertEquals(new ArrayList<Uri>(), mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // checkActivities(true) makes starting an intent that nothing resolves throw, as on a
        // device, so the second form shows the toast and finishes without starting anything.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        FeedbackActivity second = open();
        binding(second).noteEditText.setText("Please add a timer");
        tap(binding(second).sendAction);
        assertNull(shadowOf(second).getNextStartedActivity());
        assertEquals("No email app found.", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isFinishing());
    }

    private static FeedbackActivity open() throws InterruptedException {
        // setup runs create, start and resume. The idle lets both grids lay out so
        // findViewHolderForAdapterPosition returns holders.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        idle();
        return activity;
    }

    private static FeedbackBinding binding(FeedbackActivity activity) {
        return activity.getBinding();
    }

    /** Taps the add slot and answers the image picker it opens with the given images. */
    private static void pick(FeedbackActivity activity, Uri... uris) throws InterruptedException {
        // uris needs at least one entry. The first builds the ClipData and the rest are added as
        // items, so multiple images arrive as a clip rather than a single data URI.
        tap(addSlot(binding(activity).imageRecyclerView));
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker opened", request);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        Intent result = new Intent();
        ClipData clip = ClipData.newRawUri(null, uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        result.setClipData(clip);
        // The result is matched to the recorded request intent and so reaches the request code the
        // form used.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
    }

    /**
     * In these tests the add slot sits at position 0, and it is its image view that carries the
     * click.
     */
    private static View addSlot(RecyclerView grid) {
        return cell(grid, 0).findViewById(R.id.iv_image);
    }

    private static View cell(RecyclerView list, int position) {
        // Returns null's itemView and throws when the position is not laid out, so callers idle
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A user's tap: the click helper lets one action through per half second. */
    private static void tap(View view) throws InterruptedException {
        ClickUtils.lastActionTime = 0;
        // Asserting the return value fails the test when the view has no click listener.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() throws InterruptedException {
        // A 200 ms settle after each open, tap and pick, so that posted adapter and view updates
        // land before the assertions run.
        AppHost.idle(200);
    }
}
