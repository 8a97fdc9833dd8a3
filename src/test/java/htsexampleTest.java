/*
 * Runs the example's main with mode 2, step 9 and output 9, then checks the window it shows: the
 * step panel's title, and that the button panel last in the step panel now holds Close. Only after
 * the window is up does it install a SecurityManager that turns System.exit into an exception. It
 * then expects both a Close action and a window-closing event to end with "exit 0". tearDown
 * removes the manager and disposes every frame, so later tests start without them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.security.Permission;
import org.junit.After;
import org.junit.Test;

public class htsexampleTest {

// ---------------------------------------------------------------------
  // Turns System.exit into an exception, so that the test sees the example end.
  private static class ExitTrap extends SecurityManager {
    /**
     * Left empty so that every other permission check passes; only exit is refused.
     */
    public void checkPermission(Permission p) {
    }
    public void checkExit(int status) {
      throw new SecurityException("exit " + status);
    }
  }

  @After
  public void tearDown() {
    System.setSecurityManager(null);
    for (Frame f : Frame.getFrames())
      f.dispose();
  }

  /**
   * dispatchEvent runs the listeners on this thread, so an exit inside them throws here. fail
   * throws an AssertionError, which this catch does not take, so a component that does not end the
   * example fails the test.
   */
  private static void assertEnds(Component c, AWTEvent e) {
    try {
      c.dispatchEvent(e);
      fail("the example did not end");
    } catch (SecurityException ex) {
      assertEquals("exit 0", ex.getMessage());
    }
  }

// ---------------------------------------------------------------------
  @Test
  public void showsStepAndEndsOnCloseOrWindowClose() {
    htsexample.main(new String[] {"2", "9", "9", "0", "mS", "3"});
    // Takes the last frame as the one main just made.
    Frame oFrame = Frame.getFrames()[Frame.getFrames().length - 1];
    assertTrue(oFrame.isShowing());
    htspan p = (htspan) oFrame.getComponent(0);
    assertEquals("HTC Cond.(S3)Calibration: Step 9", ((Label) p.getComponent(0)).getText());
    bpanel bp = (bpanel) p.getComponent(p.getComponentCount() - 1);
    Button bt = (Button) bp.getComponent(0);
    assertEquals("Close", bt.getLabel());

    System.setSecurityManager(new ExitTrap());
    assertEnds(bt, new ActionEvent(bt, ActionEvent.ACTION_PERFORMED, "Close"));
    assertEnds(oFrame, new WindowEvent(oFrame, WindowEvent.WINDOW_CLOSING));
  }

}
