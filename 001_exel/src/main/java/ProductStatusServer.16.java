import exel.gui.DeviceDlg;
import exel.gui.ProductStatusFrame;
import exel.gui.ProductStatusFrameSP;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Date;
import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class ProductStatusServer implements Runnable
{
  ProductStatusFrame pSFrame = null;

  private ProductStatusFrameSP pSFrameSP = null;
  exel.gui.DataLogFrame dLFrame = null;
  private DeviceDlg deviceDlg = null;
  private String cbLabel = "";

  private Thread devicePollThread = null;

  private int hoursLogInt = 0;
  private int minsLogInt  = 0;
  private int secsLogInt  = 0;

  private DefaultTableModel paramTableModel = null;
  private JTableHeader   thParametric;
  private HeaderRenderer[] hdrRenderer;
  private int totalParamTableColumns;
  private String macAddress = "";

  private   long battVoltStartTime = -1L;
  private boolean validUtilFailure = false;

  private int validUtilFailCounter = 0;
  private int lowVoltFailCounter = 0;
  private int fanFailFailCounter = 0;
  private int hotTempFailCounter = 0;
  private int vacFailCounter = 0;

  final JFrame getDLFrame()
  {
    // The frame and its table are built only on the first call, and later calls return the same
    // instance. totalParamTableColumns must be at least 14 and hdrRenderer must hold that many
    // slots before this runs, or the header and renderer setup below fails on the missing columns.
    if (dLFrame == null)
    {
      dLFrame = new exel.gui.DataLogFrame();
      paramTableModel = new DefaultTableModel();

      dLFrame.setTitle("Data Logs");
      dLFrame.taFail.setEditable(false);

      dLFrame.tfHours.setHorizontalAlignment(SwingConstants.RIGHT);
      dLFrame.tfMinutes.setHorizontalAlignment(SwingConstants.RIGHT);
      dLFrame.tfSeconds.setHorizontalAlignment(SwingConstants.RIGHT);
  
      dLFrame.tfHours.setColumns(4);
      dLFrame.tfMinutes.setColumns(4);
      dLFrame.tfSeconds.setColumns(4);

      dLFrame.taFail.setFont(new Font("Courier", 0, 11));

      dLFrame.tbParametric.setModel(paramTableModel);

      dLFrame.taFail.setRows(15);
      dLFrame.taFail.setColumns(5);

      dLFrame.setSize(587, 512);

      ///////////////////////////////////////////////////////////////////////////
      //                     CODE FOR PARAMETRIC LOG TABLE                     //
      ///////////////////////////////////////////////////////////////////////////

      for(int col = 0; col < totalParamTableColumns; col++)
      {
        // Headers are set through the column model rather than the data model, so the column names
        // passed here are left empty.
        paramTableModel.addColumn("");
      }

      // Set table headers
      thParametric = dLFrame.tbParametric.getTableHeader();
      thParametric.getColumnModel().getColumn( 0).setHeaderValue("Date");
      thParametric.getColumnModel().getColumn( 1).setHeaderValue("Battery Voltage");
      thParametric.getColumnModel().getColumn( 2).setHeaderValue("Battery Current");

      thParametric.getColumnModel().getColumn( 3).setHeaderValue("A Bus Voltage");
      thParametric.getColumnModel().getColumn( 4).setHeaderValue("B Bus Voltage");

      thParametric.getColumnModel().getColumn( 5).setHeaderValue("Inverter Voltage");
      thParametric.getColumnModel().getColumn( 6).setHeaderValue("Inverter Current");
      thParametric.getColumnModel().getColumn( 7).setHeaderValue("Inverter Frequency");
      thParametric.getColumnModel().getColumn( 8).setHeaderValue("Output VA");

      thParametric.getColumnModel().getColumn( 9).setHeaderValue("Utility Voltage");
      thParametric.getColumnModel().getColumn(10).setHeaderValue("Utility Current");
      thParametric.getColumnModel().getColumn(11).setHeaderValue("Utility Frequency");

      thParametric.getColumnModel().getColumn(12).setHeaderValue("Output ACV");
      thParametric.getColumnModel().getColumn(13).setHeaderValue("Power Switch Temp");

      // set column widths
      setParamTableColWidth( 0, 140);
      setParamTableColWidth( 1, 120);
      setParamTableColWidth( 2, 120);

      setParamTableColWidth( 3, 120);
      setParamTableColWidth( 4, 120);

      setParamTableColWidth( 5, 140);
      setParamTableColWidth( 6, 140);
      setParamTableColWidth( 7, 150);
      setParamTableColWidth( 8, 110);

      setParamTableColWidth( 9, 120);
      setParamTableColWidth(10, 120);
      setParamTableColWidth(11, 140);

      setParamTableColWidth(12, 110);
      setParamTableColWidth(13, 150);

      // install a header renderer on every column
      for(int col=0; col < totalParamTableColumns; col++)
      {
        // One renderer is kept per column so that startApplication() can reattach it after columns
        // are removed and re-added.
        hdrRenderer[col] = new HeaderRenderer(thParametric, col);
        dLFrame.tbParametric.getColumnModel().getColumn(col).setHeaderRenderer(hdrRenderer[col]);
      }

      dLFrame.cbShowFail.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent ae)
        {
          if(dLFrame.cbShowFail.isSelected())
          {
            dLFrame.pnFail.setVisible(true);
          }
          else
          {
            dLFrame.pnFail.setVisible(false);
          }

          // Calling updateUI makes the main panel lay out again after a child panel is shown or
          // hidden.
          dLFrame.pnMain.updateUI();
        }
      });

      dLFrame.cbShowParam.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent ae)
        {
          if(dLFrame.cbShowParam.isSelected())
          {
            dLFrame.pnParametric.setVisible(true);
          }
          else
          {
            dLFrame.pnParametric.setVisible(false);
          }

          dLFrame.pnMain.updateUI();
        }
      });

      dLFrame.btSetMinLogInt.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          int i;

          try
          {
            // The fast path only succeeds when all three fields hold valid integers. If any one
            // field fails, all three are parsed again field by field in the catch block.
            hoursLogInt = Integer.valueOf(dLFrame.tfHours.getText().trim()).intValue();
            minsLogInt  = Integer.valueOf(dLFrame.tfMinutes.getText().trim()).intValue();
            secsLogInt  = Integer.valueOf(dLFrame.tfSeconds.getText().trim()).intValue();
          }
          catch (NumberFormatException excep)
          {
            // Each field is handled on its own: any non-digit character (for example "1.5" or
            // "-2") makes that field 0, and an empty field also gives 0. The other fields keep
            // their parsed values, so "2", "x", "30" gives 2:0:30. A digits-only field that is too
            // long for an int still makes Integer.valueOf throw here, and nothing catches it.
            String hoursLogStr = dLFrame.tfHours.getText().trim();
            char[] hoursLogAr = hoursLogStr.toCharArray();
            String minsLogStr = dLFrame.tfMinutes.getText().trim();
            char[] minsLogAr = minsLogStr.toCharArray();
            String secsLogStr = dLFrame.tfSeconds.getText().trim();
            char[] secsLogAr = secsLogStr.toCharArray();

            for(i = 0; i < hoursLogStr.length(); i++)
            {
              if (!Character.isDigit(hoursLogAr[i]))
              {
                hoursLogInt = 0;
                break;
              }
            }

            // Reaching the end of the string without a break means every character is a digit.
            if (i == hoursLogStr.length())
            {
              if (hoursLogStr.compareTo("") != 0)
              hoursLogInt = Integer.valueOf(hoursLogStr).intValue();
              else
              hoursLogInt = 0;
            }

            for(i = 0; i < minsLogStr.length(); i++)
            {
              if (!Character.isDigit(minsLogAr[i]))
              {
                minsLogInt = 0;
                break;
              }
            }

            if (i == minsLogStr.length())
            {
              if (minsLogStr.compareTo("") != 0)
              minsLogInt = Integer.valueOf(minsLogStr).intValue();
              else
              minsLogInt = 0;
            }

            for(i = 0; i < secsLogStr.length(); i++)
            {
              if (!Character.isDigit(secsLogAr[i]))
              {
                secsLogInt = 0;
                break;
              }
            }

            if (i == secsLogStr.length())
            {
              if (secsLogStr.compareTo("") != 0)
              secsLogInt = Integer.valueOf(secsLogStr).intValue();
              else
              secsLogInt = 0;
            }
          }

          // The label shows the fields without zero padding, so 1 hour, 5 minutes and 0 seconds
          // reads "1:5:0".
          dLFrame.lbCurrMinLogInt.setText(" Current: " + hoursLogInt + ":" + minsLogInt + ":" + secsLogInt);
          updateLogTimeInterval(new Date());
        }
      });


      // Clear the failure and parametric logs
      dLFrame.btClear.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          clearFailLogFile();
          clearParamLogFile();
        }
      });

      dLFrame.btClose.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          dLFrame.setVisible(false);
        }
      });

      // Closing the window only hides it, like the Close button, so the frame and its log table
      // stay alive for the next getDLFrame() call.
      dLFrame.addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          dLFrame.setVisible(false);
        }
      });
    }

    return dLFrame;
  }

  public void resetShutdownParameters()
  {
    // All failure counters go back to zero together, and a start time of -1 marks the
    // battery-voltage timer as not running.
    validUtilFailCounter =
    lowVoltFailCounter =
    fanFailFailCounter =
    hotTempFailCounter =
    vacFailCounter =    0;
    validUtilFailure   = false;
    battVoltStartTime  = -1;
  }

  private void convertToPhase1Screen()
  {
    pSFrame.setSize(946, 717);

    pSFrame.getInverterPanel().setPreferredSize(new Dimension(921, 632));
    pSFrame.getGeneralReadingsPanel().setPreferredSize(new Dimension(891, 84));
    pSFrame.getMinorAlarmsPanel().setPreferredSize(new Dimension(586, 214));
    pSFrame.getMajorPanel().setPreferredSize(new Dimension(333, 74));
    pSFrame.getControlsPanel().setPreferredSize(new Dimension(333, 99));
    pSFrame.validate();

    // Single-phase never rearranges the readings layout; it only hides the panels that are not
    // used.
    pSFrame.pnLinetoLineReadings.setVisible(false);
    pSFrame.pnLine2Readings.setVisible(false);
    pSFrame.pnLine2Minor.setVisible(false);
    pSFrame.pnLine3Readings.setVisible(false);
    pSFrame.pnLine3Minor.setVisible(false);
  }

  private void convertToPhase2Screen()
  {
    pSFrame.setSize(946, 717);

    pSFrame.getInverterPanel().setPreferredSize(new Dimension(921, 632));
    pSFrame.getGeneralReadingsPanel().setPreferredSize(new Dimension(336, 84));
    pSFrame.getMinorAlarmsPanel().setPreferredSize(new Dimension(586, 214));
    pSFrame.getMajorPanel().setPreferredSize(new Dimension(333, 74));
    pSFrame.getControlsPanel().setPreferredSize(new Dimension(333, 99));
    pSFrame.validate();

    // The swap runs only while the line-to-line panel has no parent, which keeps repeated calls
    // from rearranging the layout twice. Line 2's slot goes to the line-to-line panel first, then
    // line 3's slot goes to line 2; in the reverse order line 2 would be replaced while it was not
    // yet in the layout.
    if(pSFrame.getLtoLReadingsPanel().getParent() == null)
    {
      // the line-to-line panel is not in the layout yet;
      // rearrange the readings panels
      pSFrame.pnReadingsLayout.replace(pSFrame.getLine2ReadingsPanel(),
                                       pSFrame.getLtoLReadingsPanel());
      pSFrame.pnReadingsLayout.replace(pSFrame.getLine3ReadingsPanel(),
                                       pSFrame.getLine2ReadingsPanel());
    }

    pSFrame.pnLinetoLineReadings.setVisible(true);
    pSFrame.pnLine2Readings.setVisible(true);
    pSFrame.pnLine2Minor.setVisible(true);
    // In bi-phase mode line 3 stays in the layout but hidden, so switching to three-phase only
    // needs to toggle visibility.
    pSFrame.pnLine3Readings.setVisible(false);
    pSFrame.pnLine3Minor.setVisible(false);
  }

  private void convertToPhase3Screen()
  {
    pSFrame.setSize(946, 717);

    pSFrame.getInverterPanel().setPreferredSize(new Dimension(921, 632));
    pSFrame.getGeneralReadingsPanel().setPreferredSize(new Dimension(336, 84));
    pSFrame.getMinorAlarmsPanel().setPreferredSize(new Dimension(586, 214));
    pSFrame.getMajorPanel().setPreferredSize(new Dimension(333, 74));
    pSFrame.getControlsPanel().setPreferredSize(new Dimension(333, 99));
    pSFrame.validate();

    // This is the reverse of the phase 2 rearrangement and is guarded the same way. Line 3 must be
    // placed back into line 2's slot before line 2 can take the line-to-line slot.
    if(pSFrame.getLine3ReadingsPanel().getParent() == null)
    {
      // the line 3 panel is not in the layout yet;
      // rearrange the readings panels
      pSFrame.pnReadingsLayout.replace(pSFrame.getLine2ReadingsPanel(),
                                       pSFrame.getLine3ReadingsPanel());
      pSFrame.pnReadingsLayout.replace(pSFrame.getLtoLReadingsPanel(),
                                       pSFrame.getLine2ReadingsPanel());
    }

    pSFrame.pnLinetoLineReadings.setVisible(false);
    pSFrame.pnLine2Readings.setVisible(true);
    pSFrame.pnLine2Minor.setVisible(true);
    pSFrame.pnLine3Readings.setVisible(true);
    pSFrame.pnLine3Minor.setVisible(true);
  }

  public void startApplication()
  {
    // The settings file is looked up relative to the working directory. When it is missing, a
    // default file is written first and then read through the same path, so settings always come
    // from the file.
    File iniFile = new File("pssettings.ini");

    if(iniFile.exists())
    {
      processIniFile(iniFile);
    }
    else
    {
      createIniFile(iniFile);
      processIniFile(iniFile);
    }

    // The log load thread is started before the table columns are rearranged below.
    startLogFileLoadThread();

    // This code uses dLFrame and thParametric, so getDLFrame() must already have run. A cbLabel
    // that matches none of the three names still gets the multi-phase table layout, but no screen
    // conversion is done.
    if(cbLabel.compareTo("Single-Phase") == 0)
    {
      convertToPhase1Screen();
      // Only the view's column model is trimmed; paramTableModel keeps all its columns, so model
      // indices for the single-phase columns still line up with view indices 0 to 13.
      if(dLFrame.tbParametric.getColumnCount() > 14)
      {
        // removing shifts the later columns down, so keep removing at index 14
        int col = 14;
        // The loop ends once the view holds exactly 14 columns; the index is never advanced
        // because the column count shrinks with each removal.
        while(col < dLFrame.tbParametric.getColumnCount())
        {
          thParametric.getColumnModel().
          removeColumn(thParametric.getColumnModel().getColumn(col));
        }

        // Header text is reset to the unprefixed single-phase names, since the same column objects
        // may carry "L1" names in the multi-phase layout.
        thParametric.getColumnModel().getColumn( 5).setHeaderValue("Inverter Voltage");
        thParametric.getColumnModel().getColumn( 6).setHeaderValue("Inverter Current");
        thParametric.getColumnModel().getColumn( 7).setHeaderValue("Inverter Frequency");
        thParametric.getColumnModel().getColumn( 8).setHeaderValue("Output VA");

        thParametric.getColumnModel().getColumn( 9).setHeaderValue("Utility Voltage");
        thParametric.getColumnModel().getColumn(10).setHeaderValue("Utility Current");
        thParametric.getColumnModel().getColumn(11).setHeaderValue("Utility Frequency");

        thParametric.getColumnModel().getColumn(12).setHeaderValue("Output ACV");
        thParametric.getColumnModel().getColumn(13).setHeaderValue("Power Switch Temp");

        setParamTableColWidth( 0, 140);
        setParamTableColWidth( 1, 120);
        setParamTableColWidth( 2, 120);
        setParamTableColWidth( 3, 120);
        setParamTableColWidth( 4, 120);

        setParamTableColWidth( 5, 140);
        setParamTableColWidth( 6, 140);
        setParamTableColWidth( 7, 150);
        setParamTableColWidth( 8, 110);

        setParamTableColWidth( 9, 120);
        setParamTableColWidth(10, 120);
        setParamTableColWidth(11, 140);

        setParamTableColWidth(12, 110);
        setParamTableColWidth(13, 150);
      }
    }
    else
    {
      if(cbLabel.compareTo("Bi-Phase") == 0)
      {
        convertToPhase2Screen();
      }
      else if(cbLabel.compareTo("Three-Phase") == 0)
      {
        convertToPhase3Screen();
      }

      // removing shifts the later columns down, so keep removing at index 5
      int removeCol = 5;
      // Every column from index 5 onward is dropped so that the per-line columns can be rebuilt in
      // a fixed order below; the index stays at 5 because each removal shifts the remaining
      // columns down by one, and the loop ends when the view holds exactly five columns.
      while(removeCol < dLFrame.tbParametric.getColumnCount())
      {
        thParametric.getColumnModel().
        removeColumn(thParametric.getColumnModel().getColumn(removeCol));
      }
      // re-add every per-line column
      for(int col=5; col < totalParamTableColumns; col++)
      {
        // Each new TableColumn is bound to model index col, so view column col shows model column
        // col again; the header renderer created for that index in getDLFrame() is reattached
        // because a fresh TableColumn carries none.
        thParametric.getColumnModel().addColumn(new TableColumn(col));
        dLFrame.tbParametric.getColumnModel().getColumn(col).setHeaderRenderer(hdrRenderer[col]);
      }

      // The labels below require at least 40 view columns, so totalParamTableColumns must be 40 or
      // more when this runs; the multi-phase layout is L1 (5-13), LL (14-21), L2 (22-30), L3
      // (31-39). The LL group has no Power Switch Temp column, so it holds 8 columns while the
      // others hold 9.
      thParametric.getColumnModel().getColumn( 5).setHeaderValue("L1 Inverter Voltage");
      thParametric.getColumnModel().getColumn( 6).setHeaderValue("L1 Inverter Current");
      thParametric.getColumnModel().getColumn( 7).setHeaderValue("L1 Inverter Frequency");
      thParametric.getColumnModel().getColumn( 8).setHeaderValue("L1 Output VA");

      thParametric.getColumnModel().getColumn( 9).setHeaderValue("L1 Utility Voltage");
      thParametric.getColumnModel().getColumn(10).setHeaderValue("L1 Utility Current");
      thParametric.getColumnModel().getColumn(11).setHeaderValue("L1 Utility Frequency");

      thParametric.getColumnModel().getColumn(12).setHeaderValue("L1 Output ACV");
      thParametric.getColumnModel().getColumn(13).setHeaderValue("L1 Power Switch Temp");

      thParametric.getColumnModel().getColumn(14).setHeaderValue("LL Inverter Voltage");
      thParametric.getColumnModel().getColumn(15).setHeaderValue("LL Inverter Current");
      thParametric.getColumnModel().getColumn(16).setHeaderValue("LL Inverter Frequency");
      thParametric.getColumnModel().getColumn(17).setHeaderValue("LL Output VA");

      thParametric.getColumnModel().getColumn(18).setHeaderValue("LL Utility Voltage");
      thParametric.getColumnModel().getColumn(19).setHeaderValue("LL Utility Current");
      thParametric.getColumnModel().getColumn(20).setHeaderValue("LL Utility Frequency");

      thParametric.getColumnModel().getColumn(21).setHeaderValue("LL Output ACV");

      thParametric.getColumnModel().getColumn(22).setHeaderValue("L2 Inverter Voltage");
      thParametric.getColumnModel().getColumn(23).setHeaderValue("L2 Inverter Current");
      thParametric.getColumnModel().getColumn(24).setHeaderValue("L2 Inverter Frequency");
      thParametric.getColumnModel().getColumn(25).setHeaderValue("L2 Output VA");

      thParametric.getColumnModel().getColumn(26).setHeaderValue("L2 Utility Voltage");
      thParametric.getColumnModel().getColumn(27).setHeaderValue("L2 Utility Current");
      thParametric.getColumnModel().getColumn(28).setHeaderValue("L2 Utility Frequency");

      thParametric.getColumnModel().getColumn(29).setHeaderValue("L2 Output ACV");
      thParametric.getColumnModel().getColumn(30).setHeaderValue("L2 Power Switch Temp");

      thParametric.getColumnModel().getColumn(31).setHeaderValue("L3 Inverter Voltage");
      thParametric.getColumnModel().getColumn(32).setHeaderValue("L3 Inverter Current");
      thParametric.getColumnModel().getColumn(33).setHeaderValue("L3 Inverter Frequency");
      thParametric.getColumnModel().getColumn(34).setHeaderValue("L3 Output VA");

      thParametric.getColumnModel().getColumn(35).setHeaderValue("L3 Utility Voltage");
      thParametric.getColumnModel().getColumn(36).setHeaderValue("L3 Utility Current");
      thParametric.getColumnModel().getColumn(37).setHeaderValue("L3 Utility Frequency");

      thParametric.getColumnModel().getColumn(38).setHeaderValue("L3 Output ACV");
      thParametric.getColumnModel().getColumn(39).setHeaderValue("L3 Power Switch Temp");

      // Widths are reapplied after the rebuild because the re-added columns start with default
      // widths.
      setParamTableColWidth( 0, 140);
      setParamTableColWidth( 1, 120);
      setParamTableColWidth( 2, 120);
      setParamTableColWidth( 3, 120);
      setParamTableColWidth( 4, 120);

      setParamTableColWidth( 5, 140);
      setParamTableColWidth( 6, 140);
      setParamTableColWidth( 7, 150);
      setParamTableColWidth( 8, 110);

      setParamTableColWidth( 9, 120);
      setParamTableColWidth(10, 120);
      setParamTableColWidth(11, 140);

      setParamTableColWidth(12, 110);
      setParamTableColWidth(13, 150);

      setParamTableColWidth(14, 140);
      setParamTableColWidth(15, 140);
      setParamTableColWidth(16, 150);
      setParamTableColWidth(17, 110);

      setParamTableColWidth(18, 120);
      setParamTableColWidth(19, 120);
      setParamTableColWidth(20, 140);

      setParamTableColWidth(21, 110);

      setParamTableColWidth(22, 140);
      setParamTableColWidth(23, 140);
      setParamTableColWidth(24, 150);
      setParamTableColWidth(25, 110);

      setParamTableColWidth(26, 120);
      setParamTableColWidth(27, 120);
      setParamTableColWidth(28, 140);

      setParamTableColWidth(29, 110);
      setParamTableColWidth(30, 150);

      setParamTableColWidth(31, 140);
      setParamTableColWidth(32, 140);
      setParamTableColWidth(33, 150);
      setParamTableColWidth(34, 110);

      setParamTableColWidth(35, 120);
      setParamTableColWidth(36, 120);
      setParamTableColWidth(37, 140);

      setParamTableColWidth(38, 110);
      setParamTableColWidth(39, 150);
    }

    ///////////////////////////////////////////////////////////////////////////////
    //                     Start Main Program With MAC Address                   //
    ///////////////////////////////////////////////////////////////////////////////

    if(macAddress.compareTo("") != 0)
    {
      // The poll thread runs this object's run() method.
      devicePollThread = new Thread(this,"startApplication()_DEVICEPOLL");
      devicePollThread.start();
    }
    else
    {
      deviceDlg.setVisible(true);
    }
  }

  /**
   * The single-phase frame's limit and data header labels all get the same small font.
   */
  public void FormatHeadersSP()
  {
    pSFrameSP.lbLowLimit.setFont(new Font("Arial", Font.PLAIN, 9));
    pSFrameSP.lbData.setFont(new Font("Arial", Font.PLAIN, 9));
    pSFrameSP.lbHighLimit.setFont(new Font("Arial", Font.PLAIN, 9));
    pSFrameSP.lbLowLimit1.setFont(new Font("Arial", Font.PLAIN, 9));
    pSFrameSP.lbData1.setFont(new Font("Arial", Font.PLAIN, 9));
    pSFrameSP.lbHighLimit1.setFont(new Font("Arial", Font.PLAIN, 9));
  }

  public void FormatHeaders()
  {
  }
}
