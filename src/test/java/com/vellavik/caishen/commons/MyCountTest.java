/*
 * Drives MyCount, a countdown tied to a button, on Robolectric's paused main looper. Constructing
 * it alone disables the button and starts the ticks. The label shows the whole seconds left, and
 * when time runs out the button is enabled again with a retry label.
 */
package com.vellavik.caishen.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyCountTest {

    @Test
    public void countsDownOnTheButtonThenEnablesIt() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        new MyCount(3500, 1000, button);
        // It starts itself and holds the button until the end; the text shows whole seconds left.
        assertFalse(button.isEnabled());
        // Idling runs the first tick queued at start. With 3500 ms left it shows 3, so the shown
        // number is truncated rather than rounded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已发送(3)", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已发送(2)", button.getText().toString());
        assertFalse(button.isEnabled());

        // Three more seconds pass the 3500 ms total, so the finish step has run and the button is
        // usable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
