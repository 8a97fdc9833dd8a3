/*
 * Builds one step of a calibration dialog as an AWT panel with a blue background. The constructor
 * composes a title from the output kind (piOutput), the calibration mode (iCalibration) and the
 * step number, stores these in fields, and then calls calibStep. calibStep picks which rows of
 * labels, text field and text areas to lay out with a GridBagLayout from the mode and step. It
 * also refills the shared button panel with a Close or Cancel button and adds that panel last.
 * Other code can update the public lblMvValue, lblFeedMsg, txtField and erMsg after construction,
 * and paint frames the panel with two raised borders.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;

class htspan extends Panel {

// ---------------------------------------------------------------------
  private String sTitle;
  private Label  lblTitle;	// title label
  private String sFeedMsg;
  public  Label  lblFeedMsg;	// feedback message label
  private Label  lblLabel;
  private String sLabel;
  private Label  lblLabel1;
  private String sLabel1;
  private Label  lblUnit;
  private Label  lblUnit0;
  public  Label  lblMvValue;
  private int    iCalibration;
  private int    iStep;
  private int    piOutput;
  private String sOutput;
  private String sBufNum;
  private Panel  pButtonPanel;
  public  TextField txtField;
  private TextArea taMsg;
  public  TextArea   erMsg;
  private String     temp_unit;
  private String     sensor_unit;
  /**
   * Step number that shows the error text area instead of a normal step; it stays -1 unless the
   * constructor sets it to 4 for modes 0, 2 and 4.
   */
  public  int        iErrPanel = -1;

// ---------------------------------------------------------------------
  public htspan() {
  }

// ---------------------------------------------------------------------
  public htspan(int iCalibration, int iStep, bpanel pButtonPanel,
                int piOutput, String temp_unit, String sensor_unit,
                String sBufNum) {
    this.temp_unit = temp_unit;
    this.sensor_unit = sensor_unit;
    setBackground(Color.blue);
    // If piOutput is none of 9, 1 or 8, sOutput stays null and the title starts with "null". For
    // piOutput 8 with temp_unit "0" the output reads "4-20mA Output 1". A temp_unit that is not
    // numeric throws NumberFormatException.
    if (piOutput == 9)
      sOutput = "HTC Cond.(S"+sBufNum+")";
    else if (piOutput == 1)
      sOutput = "Temp. ";
    else if (piOutput == 8)
      sOutput = "4-20mA Output "+(new Integer(
                                  (new Integer(temp_unit).intValue())+1)
                                  ).toString();
    sTitle = sOutput;
    if ((iCalibration == 0) ||
        (iCalibration == 4) ||
        (iCalibration == 2)) {
      // Example: mode 4, piOutput 8, temp_unit "0" gives "4-20mA Output 1 Loop Calibration:". Mode
      // 4 with piOutput 1 gives "Temp. Calibration:".
      if ((piOutput == 9) ||
          (piOutput == 1))
        sTitle = sOutput +"Calibration:";
      else {
        sTitle = sOutput;
        if (piOutput == 8)
          sTitle = sTitle +" Loop";
        else if (iCalibration == 4)
          sTitle = sTitle +" Air";
        sTitle = sTitle +" Calibration:";
      }
      iErrPanel = 4;
    }
    // In modes 1 and 5 iErrPanel is -1, so the title gets " Step n" for any step other than -1.
    if (iStep != iErrPanel)
      sTitle = sTitle +" Step "+
        (new Integer(iStep)).toString();
    else
      sTitle = sTitle +" ERROR";

    this.iCalibration  = iCalibration;
    this.iStep         = iStep;
    this.pButtonPanel  = pButtonPanel;
    this.piOutput      = piOutput;
    // Runs last because it reads the fields assigned just above.
    calibStep();
  }

// ---------------------------------------------------------------------
  private void CreateCloseButton(boolean fCancel) {
    // The button panel comes from the caller and may be shared, so its earlier buttons are
    // discarded before one new button is added.
    this.pButtonPanel.removeAll();
    this.pButtonPanel.setLayout(new FlowLayout());
    Button bt = new Button();
    bt.setLabel( fCancel ? "Cancel" : "Close");
    this.pButtonPanel.add(bt);
  }

// ---------------------------------------------------------------------
  public void calibStep() {
    Font title_font     = new Font("Times-Roman", Font.BOLD, 12);
    Font normal_font    = new Font("Helvetica",   Font.BOLD, 12);
    GridBagLayout gbag  = new GridBagLayout();
    GridBagConstraints c= new GridBagConstraints();

    this.setLayout(gbag);

    lblTitle   = new Label(sTitle);
    lblLabel   = new Label(sLabel);
    lblLabel1  = new Label(sLabel1);
    // The trailing spaces reserve width for the value other code writes later; mode 2 reserves
    // less.
    lblMvValue = new Label("Loading.."+((iCalibration == 2)
                                       ? "    " : "                      "));
    lblLabel.setForeground(Color.white);
    lblLabel1.setForeground(Color.white);
    lblUnit    = new Label("   ");
    lblUnit.setForeground(Color.white);
    lblUnit0   = new Label("   ");
    lblUnit0.setForeground(Color.white);
    lblFeedMsg = new Label(sFeedMsg);

    lblFeedMsg.setFont(title_font);
    lblLabel.setFont(normal_font);
    lblLabel1.setFont(normal_font);
    lblUnit.setFont(normal_font);
    lblUnit0.setFont(normal_font);

    lblFeedMsg.setBackground(Color.white);
    lblFeedMsg.setForeground(Color.red);

    lblMvValue.setFont(new Font("Helvetica", Font.PLAIN, 10));
    lblMvValue.setBackground(Color.white);
    lblMvValue.setForeground(Color.red);

    // The field is 17 columns wide in mode 0 and 8 columns in other modes.
    txtField = new TextField(iCalibration == 0 ? 17 : 8);

    txtField.setBackground(Color.white);
    txtField.setForeground(Color.red);

    lblTitle.setText(sTitle);
    lblTitle.setFont(title_font);
    lblTitle.setBackground(Color.white);
    lblTitle.setForeground(Color.black);

    taMsg = new TextArea(4,28);
    taMsg.setEditable(false);
    taMsg.setBackground(Color.white);
    taMsg.setForeground(Color.red);

    erMsg = new TextArea(3,28);
    erMsg.setEditable(false);
    erMsg.setBackground(Color.white);
    erMsg.setForeground(Color.red);

    c.anchor = GridBagConstraints.NORTH;
    // The final success steps (mode 2 step 9, mode 1 step 6) get a larger gap under the title,
    // above the taMsg block added below.
    if (((iCalibration == 2)&&(iStep == 9)) ||
        ((iCalibration == 1)&&(iStep == 6)))
      c.insets = new Insets(0,0,10,0);
    else
      c.insets = new Insets(0,0,5,0);

    c.gridwidth = GridBagConstraints.REMAINDER;
    this.add(lblTitle,c);

    // Mode 2 runs one step behind mode 0. Mode 0 step 2 matches mode 2 step 1, and mode 0 step 3
    // matches mode 2 step 2.
    if ((iCalibration == 0) ||
        (iCalibration == 2)) {
        if ((iStep == 1) && (iCalibration == 0)) {
          c.anchor = GridBagConstraints.WEST;
          c.gridwidth = GridBagConstraints.REMAINDER;
          sLabel = " Status:";
          lblLabel.setText(sLabel);
          c.anchor = GridBagConstraints.NORTH;
          c.gridwidth = GridBagConstraints.REMAINDER;
          this.add(lblLabel,c);
          c.anchor = GridBagConstraints.WEST;
          c.gridwidth = GridBagConstraints.REMAINDER;
          this.add(lblMvValue,c);
          CreateCloseButton(true);
        }
        if (((iStep == 2)&&(iCalibration == 0)) ||
            ((iStep == 1)&&(iCalibration == 2))) {
          // Each row is three cells: the label and value take gridwidth 1 each, and the unit takes
          // REMAINDER to end the row.
          sLabel = "Current value:";
          lblLabel.setText(sLabel);
          c.anchor = GridBagConstraints.WEST;
          c.gridwidth = 1;
          c.insets = new Insets(0,0,0,0);
          this.add(lblLabel,c);
          c.gridwidth = 1;
          this.add(lblMvValue,c);
          lblUnit.setText(sensor_unit);
          c.gridwidth = GridBagConstraints.REMAINDER;
          this.add(lblUnit,c);
          sLabel1 = "New value   :";
          lblLabel1.setText(sLabel1);
          c.anchor = GridBagConstraints.WEST;
          c.gridwidth = 1;
          c.insets = new Insets(0,0,0,0);
          this.add(lblLabel1,c);
          c.gridwidth = 1;
          this.add(txtField,c);
          lblUnit0.setText(sensor_unit);
          c.gridwidth = GridBagConstraints.REMAINDER;
          this.add(lblUnit0,c);
        }
        if (((iStep == 3)&&(iCalibration == 0)) ||
            ((iStep == 2)&&(iCalibration == 2))) {
          sLabel1 = "Old value   :";
          lblLabel1.setText(sLabel1);
          c.anchor = GridBagConstraints.WEST;
          c.gridwidth = 1;
          c.insets = new Insets(0,0,0,0);
          this.add(lblLabel1,c);
          c.gridwidth = 1;
          this.add(txtField,c);
          // In the result step the text field shows the old value read-only, and lblMvValue shows
          // the new one.
          txtField.setEditable(false);
          lblUnit.setText(sensor_unit);
          c.gridwidth = GridBagConstraints.REMAINDER;
          this.add(lblUnit,c);
          sLabel = "New value  :";
          lblLabel.setText(sLabel);
          c.anchor = GridBagConstraints.WEST;
          c.gridwidth = 1;
          c.insets = new Insets(0,0,0,0);
          this.add(lblLabel,c);
          c.gridwidth = 1;
          this.add(lblMvValue,c);
          lblUnit0.setText(sensor_unit);
          c.gridwidth = GridBagConstraints.REMAINDER;
          this.add(lblUnit0,c);

          c.anchor = GridBagConstraints.NORTH;
          c.gridwidth = GridBagConstraints.REMAINDER;
          Component oLabel = new Label("Calibration was successful.");
          oLabel.setFont(title_font);
          oLabel.setForeground(Color.white);
          this.add(oLabel,c);
          CreateCloseButton(false);
        }
    }

    if ((iCalibration == 4)||
        (iCalibration == 5)) {
      if (iStep == 1) {
        // Here sensor_unit is parsed as a number. A value of 1 gives "20mA", any other integer
        // gives "4mA", and non-numeric text throws NumberFormatException.
        if (piOutput == 8)
          sFeedMsg = "4-20mA Output will be set to "+
             ((new Integer(sensor_unit)).intValue() == 1 ?  "20" : "4")+"mA.";
        else {
          // For non-loop outputs, step 1 shows the live mV reading above the instruction to place
          // the sensor in air.
          sLabel = "  Current mV:";
          lblLabel.setText(sLabel);
          c.anchor = GridBagConstraints.WEST;
          c.gridwidth = 1;
          c.insets = new Insets(0,0,5,0);
          this.add(lblLabel,c);
          c.gridwidth = GridBagConstraints.REMAINDER;
          this.add(lblMvValue,c);
          c.anchor = GridBagConstraints.WEST;
          c.gridwidth = GridBagConstraints.REMAINDER;
          sFeedMsg = "Please place the sensor in air.";
        }
        lblFeedMsg.setText(sFeedMsg);
        c.anchor = GridBagConstraints.NORTH;
        c.gridwidth = GridBagConstraints.REMAINDER;
        this.add(lblFeedMsg,c);
      }
      else if (iStep == 2) {
        // For non-loop outputs, sFeedMsg is not set here, so the label keeps the text it was
        // created with. That text comes from whatever sFeedMsg held when calibStep began.
        if (piOutput == 8) {
          sFeedMsg = "Press close to return to Automatic Mode.";
          lblFeedMsg.setText(sFeedMsg);
        }
        c.anchor = GridBagConstraints.NORTH;
        c.gridwidth = GridBagConstraints.REMAINDER;
        this.add(lblFeedMsg,c);
        CreateCloseButton(false);
      }
    }

//  error step shows the erMsg textarea, the other steps ask to rinse the electrode
    if ((iStep == iErrPanel) ||
        ((iCalibration == 1)  && (iStep == 3)) ||
        ((iCalibration == 2) &&
         ((iStep == 3) || (iStep == 6)))) {
      // The error step shows erMsg, and that step exists only in modes 0, 2 and 4, where it is
      // step 4. So in mode 2, step 4 is always the error step, while steps 3 and 6 show the rinse
      // message.
      if (iStep != iErrPanel) {
        sFeedMsg = "Please rinse the electrode.";
        lblFeedMsg.setText(sFeedMsg);
      }
      c.anchor = GridBagConstraints.NORTH;
      c.gridwidth = GridBagConstraints.REMAINDER;
      if (iStep != iErrPanel)
        this.add(lblFeedMsg,c);
      else
        this.add(erMsg,c);
    }

    if (((iCalibration == 2)&&(iStep == 9)) ||
        (     (iCalibration == 1)&&(iStep == 6))) {
      // This closing text matches the larger title gap chosen at the top of calibStep for the same
      // two steps.
      taMsg.appendText("Calibration was successful.\n");
      taMsg.appendText("Return electrode to process.\n");
      taMsg.appendText("Press Close When you are ready\n");
      taMsg.appendText("to return to Control Mode.\n");

      c.anchor = GridBagConstraints.NORTH;
      c.gridwidth = GridBagConstraints.REMAINDER;
      this.add(taMsg,c);
      CreateCloseButton(false);
    }
    // In the error step the button panel keeps the constraints left by the erMsg row. Every other
    // step stretches it horizontally with a gap above it.
    if (iStep == iErrPanel) CreateCloseButton(false);
    else
    {
      c.insets = new Insets(5,0,0,0);
      c.fill = GridBagConstraints.HORIZONTAL;
      c.gridwidth = 4;
    }
    c.anchor = GridBagConstraints.SOUTH;
    // Added after every other row, so the buttons sit at the bottom of the grid.
    this.add(pButtonPanel,c);
  }

  /**
   * Draws two nested raised white frames inset 1 and 4 pixels. The width and height are reduced by
   * 3 and 8 so that each frame stays inside the panel's edges.
   */
  public void paint(Graphics g) {
    g.setColor(Color.white);
    g.draw3DRect(1,1,getSize().width-3,getSize().height-3,true);
    g.draw3DRect(4,4,getSize().width-8,getSize().height-8,true);
  }

}
