/*
 * Builds htspan step panels for various mode, step and output arguments, then checks their title,
 * the texts of their rows in order, the value field's width and editability, and what the caller's
 * button panel holds afterwards. Each panel gets a fresh caller panel holding Next, so rows shows
 * whether htspan kept that button or put Cancel or Close in its place. The error and paint tests
 * also reach into the panel's erMsg, iErrPanel and paint output.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class htspanTest {

// ---------------------------------------------------------------------
  // A caller's button panel, holding one button of the caller's own.
  private static bpanel callerPanel() {
    bpanel bp = new bpanel();
    bp.add(new Button("Next"));
    return bp;
  }

  private static htspan step(int iCalibration, int iStep, int piOutput,
                             String sensor_unit) {
    // Always passes "0" as temp_unit and "3" as buffer; only mode, step, output and sensor unit
    // vary between tests.
    return new htspan(iCalibration, iStep, callerPanel(), piOutput, "0",
                      sensor_unit, "3");
  }

  // The texts of the components after the title, in order; the button panel as [its buttons].
  private static String rows(Container p) {
    List<String> s = new ArrayList<>();
    // Each component must be a bpanel, a Label or a TextComponent; any other type fails the cast.
    // String.valueOf turns a null label text into "null" instead of failing, and trim drops
    // padding spaces.
    for (Component c : p.getComponents())
      if (c instanceof bpanel)
        s.add("[" + String.join(",", buttons((bpanel) c)) + "]");
      else if (c instanceof Label)
        s.add(String.valueOf(((Label) c).getText()).trim());
      else
        s.add(((TextComponent) c).getText());
    // Index 0 is the title, so it is dropped. For example, [title, "Status:", "Loading..",
    // "[Cancel]"] gives "Status:|Loading..|[Cancel]".
    return String.join("|", s.subList(1, s.size()));
  }

  private static List<String> buttons(bpanel bp) {
    List<String> s = new ArrayList<>();
    for (Component c : bp.getComponents())
      s.add(((Button) c).getLabel());
    return s;
  }

  private static String title(htspan p) {
    return ((Label) p.getComponent(0)).getText();
  }

// ---------------------------------------------------------------------
  @Test
  public void titleFromOutputModeAndStep() {
    assertEquals("4-20mA Output 1 Loop Calibration: Step 1",
                 title(new htspan(0, 1, new bpanel(), 8, "0", "mV", "1")));
    assertEquals("HTC Cond.(S3)Calibration: Step 1", title(step(2, 1, 9, "mS")));
    assertEquals("Temp. Calibration: Step 2", title(step(0, 2, 1, "C")));
    // Mode 1 is expected to give " Step 3" with no "Calibration:", unlike mode 2.
    assertEquals("HTC Cond.(S3) Step 3", title(step(1, 3, 9, "mS")));
  }

  @Test
  public void statusStepShowsReadingAndCancel() {
    // The caller's Next is expected to be gone, with Cancel in its place.
    assertEquals("Status:|Loading..|[Cancel]", rows(step(0, 1, 8, "mV")));
  }

  @Test
  public void valueEntryKeepsCallerButtons() {
    htspan p = step(0, 2, 8, "mV");
    assertEquals("Current value:|Loading..|mV|New value   :||mV|[Next]", rows(p));
    assertEquals(17, p.txtField.getColumns());
    assertTrue(p.txtField.isEditable());
    // The field width depends on the arguments: 17 columns for mode 0, output 8, but 8 for mode 2,
    // output 9.
    assertEquals(8, step(2, 1, 9, "mS").txtField.getColumns());
  }

  @Test
  public void resultShowsOldValueReadOnlyAndClose() {
    htspan p = step(2, 2, 9, "mS");
    assertEquals("Old value   :||mS|New value  :|Loading..|mS|"
                 + "Calibration was successful.|[Close]", rows(p));
    assertFalse(p.txtField.isEditable());
  }

  @Test
  public void airAndLoopCalibration() {
    assertEquals("4-20mA Output will be set to 20mA.|[Next]", rows(step(4, 1, 8, "1")));
    assertEquals("4-20mA Output will be set to 4mA.|[Next]", rows(step(5, 1, 8, "0")));
    assertEquals("Current mV:|Loading..|Please place the sensor in air.|[Next]",
                 rows(step(4, 1, 9, "mV")));
    assertEquals("Press close to return to Automatic Mode.|[Close]", rows(step(4, 2, 8, "0")));
  }

  @Test
  public void rinseSteps() {
    assertEquals("Please rinse the electrode.|[Next]", rows(step(1, 3, 9, "mS")));
    assertEquals("Please rinse the electrode.|[Next]", rows(step(2, 3, 9, "mS")));
    assertEquals("Please rinse the electrode.|[Next]", rows(step(2, 6, 9, "mS")));
  }

  @Test
  public void errorStepShowsCallersMessageAndClose() {
    htspan p = step(0, 4, 8, "mV");
    // The text is set after construction yet shows in the rows, so the panel must show this same
    // erMsg component.
    p.erMsg.setText("Sensor not found.");
    assertTrue(title(p).endsWith(" ERROR"));
    assertEquals("Sensor not found.|[Close]", rows(p));
  }

  @Test
  public void onlyModesZeroTwoAndFourHaveAnErrorStep() {
    // At step 4, modes 0, 2 and 4 are expected to give iErrPanel 4, an ERROR title, an empty
    // message row and Close. Modes 1, 3 and 5 keep Next, with no other row and iErrPanel -1.
    for (int iCalibration = 0; iCalibration <= 5; iCalibration++) {
      htspan p = step(iCalibration, 4, 9, "mS");
      boolean fError = iCalibration == 0 || iCalibration == 2 || iCalibration == 4;
      assertEquals(fError ? 4 : -1, p.iErrPanel);
      assertEquals(fError, title(p).endsWith(" ERROR"));
      assertEquals(fError ? "|[Close]" : "[Next]", rows(p));
    }
  }

  @Test
  public void finalSuccessSteps() {
    // rows does not trim text components, so the trailing newline must match exactly.
    String sDone = "Calibration was successful.\nReturn electrode to process.\n"
                   + "Press Close When you are ready\nto return to Control Mode.\n";
    assertEquals(sDone + "|[Close]", rows(step(2, 9, 9, "mS")));
    htspan p = step(1, 6, 9, "mS");
    assertEquals(sDone + "|[Close]", rows(p));
    assertFalse(((TextComponent) p.getComponent(1)).isEditable());
  }

  @Test
  public void paintDrawsTwoFrames() {
    htspan p = step(0, 2, 8, "mV");
    // The panel is never laid out in a window, so its size is set to match the 200x100 image.
    p.setSize(200, 100);
    BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
    p.paint(img.getGraphics());
    List<Integer> lit = new ArrayList<>();
    // Scans row 50 for any non-black pixel; the mask drops the alpha bits. The expected x values 1
    // and 4 on the left and 196 and 198 on the right are the side edges of the two frames.
    for (int x = 0; x < 200; x++)
      if ((img.getRGB(x, 50) & 0xffffff) != 0)
        lit.add(x);
    assertEquals(List.of(1, 4, 196, 198), lit);
  }

}
