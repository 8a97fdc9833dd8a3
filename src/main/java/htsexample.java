import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Shows one calibration step in a window, doing the caller's part:
//   java -cp target/classes htsexample mode step output temp_unit sensor_unit buffer
class htsexample {

// ---------------------------------------------------------------------
  public static void main(String[] args) {
    bpanel pButtonPanel = new bpanel();
    htspan pStep = new htspan(Integer.parseInt(args[0]),
                              Integer.parseInt(args[1]), pButtonPanel,
                              Integer.parseInt(args[2]), args[3], args[4],
                              args[5]);
    // Close or Cancel, put into the button panel by htspan, ends the program.
    for (Component oButton : pButtonPanel.getComponents())
      if (oButton instanceof Button)
        ((Button) oButton).addActionListener(e -> System.exit(0));

    Frame oFrame = new Frame("htspan");
    oFrame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    oFrame.add(pStep);
    oFrame.pack();
    oFrame.setVisible(true);
  }

}
