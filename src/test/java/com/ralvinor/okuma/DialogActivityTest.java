/*
 * Robolectric tests for DialogActivity when it is started with an ActionNo extra. baslat builds
 * the activity from such an intent and drains the main looper so the dialog fragment it adds is
 * attached. yazi reads a TextView's text from the dialog's view. One test types years into the
 * AlertTarihDialog converter and checks the outputs against statikler.tarihCevir. The other
 * recreates the activity for ActionNo 1 and 2, checks that exactly one dialog is showing again,
 * and checks that dismissing it finishes the activity.
 */
package com.ralvinor.okuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralvinor.okuma.alerts.AlertTarihDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogActivityTest {

    /** The intent SplashActivity sends for launcher shortcut 11 (ActionNo 1) or 13 (ActionNo 2). */
    static DialogActivity baslat(int actionNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class);
        intent.putExtra("ActionNo", actionNo);
        DialogActivity a = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        // Fragment transactions are committed on the main looper, so idling here puts the dialog
        // into getFragments() before the callers read index 0.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static String yazi(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void shortcut11ConvertsYearsAndFinishesWithTheDialog() {
        DialogActivity a = baslat(1);
        // The dialog is taken as the first fragment. The rotation test below checks that it is
        // also the only one.
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        assertTrue(d instanceof AlertTarihDialog);
        View v = d.requireView();
        EditText ed = v.findViewById(R.id.EditTextCevrilecekTarih);

        // the spinner starts on Hicri: a Hijri year gives its Gregorian and Rumi years
        ed.setText("1445");
        // The expected values come from the same conversion routine the dialog uses, so this
        // checks the wiring rather than the calendar arithmetic. The second value is the first
        // minus 584, so a Gregorian result of 2023 would be expected as 1439.
        int g = statikler.tarihCevir(1445, statikler.TarihCevirType.HICRI_MILADI);
        assertEquals(String.valueOf(g), yazi(v, R.id.TextViewFirstDeger));
        assertEquals(String.valueOf(g - 584), yazi(v, R.id.textViewSecondDeger));

        // Miladi: a Gregorian year gives its Hijri year
        ((Spinner) v.findViewById(R.id.spinnerTarihCevirmeTip)).setSelection(2);
        // Spinner selection callbacks are posted, so the looper is idled to let position 2 take
        // effect before 2026 is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ed.setText("2026");
        assertEquals(String.valueOf(statikler.tarihCevir(2026, statikler.TarihCevirType.MILADI_HICRI)),
                yazi(v, R.id.TextViewFirstDeger));
        // At position 2 the first output row is relabelled as Hicri, and the value under it is the
        // Miladi-to-Hicri result.
        assertEquals("Hicri :", yazi(v, R.id.TextViewFirstBaslik));

        // an empty field keeps the headings and clears the values
        ed.setText("");
        // Clearing the field blanks both value rows and must not throw on the empty text.
        assertEquals("", yazi(v, R.id.TextViewFirstDeger));
        assertEquals("", yazi(v, R.id.textViewSecondDeger));

        // Dismissal is expected to finish the host activity. The looper is idled first so the
        // dismiss transaction and its callbacks have run before isFinishing is read.
        d.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void bothDialogsComeBackWhenTheScreenIsRotated() {
        // Each ActionNo gets its own fresh activity, so the same restore checks cover both dialog
        // kinds.
        for (int no = 1; no <= 2; no++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class).putExtra("ActionNo", no);
            // this screen has no configChanges: a rotation rebuilds it and the dialog it shows
            DialogActivity a = Robolectric.buildActivity(DialogActivity.class, intent).setup().recreate().get();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment d = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
            // A count of 1 shows that the restored dialog was not joined by a second one when
            // onCreate ran again after recreate.
            assertEquals(1, a.getSupportFragmentManager().getFragments().size());
            // getDialog() is only set once the fragment has built its dialog, so this shows the
            // dialog was rebuilt and shown after recreation.
            assertTrue(d.getDialog().isShowing());
            d.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(a.isFinishing());
        }
    }
}
