import exel.gui.AdvSettingsDlg;
import exel.gui.DeviceDlg;
import exel.gui.ProductStatusFrame;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;

public class ProductStatusServer implements Runnable {
	ProductStatusFrame pSFrame = null;
	exel.gui.DataLogFrame dLFrame = null;
	private DeviceDlg deviceDlg = null;
	private AdvSettingsDlg advSetDlg = null;

	private String cbLabel = "";
	private String prevcbLabel = "";

	private int hoursLogInt = 0;
	private int minsLogInt = 0;
	private int secsLogInt = 0;

	private boolean firstPollIteration = true;

	private String macAddress = "";
	private String inverterName = "";
	private String inverterDesc = "";

	private UDPJabber udpRSD2;

	/**
	 * Determines the device class from the serial number part of an address string.
	 *
	 * @param s Address string; the hex number starts at index 9, ':' and '-' are ignored.
	 * @return 0, 1 or 2 for a known serial number range, -1 otherwise.
	 */
	public int convertToClassType(String s) {
		// The text from index 9 onward has ':' and '-' removed and is then read as hex. For
		// example, a suffix "00:00:65" becomes "000065", which is 101 and falls in class 0. A
		// string shorter than 9 characters throws StringIndexOutOfBoundsException. A suffix that
		// is empty or not hex throws NumberFormatException, and neither exception is caught here.
		int serial = Integer.parseInt(s.substring(9, s.length()).replaceAll(":", "").replaceAll("-", ""), 16);

		// The three ranges do not overlap, so the order of the checks does not change the result.
		// Serials between 524288 and 4194404, and any above 8912895, fall through to -1.
		if (serial >= 101 && serial <= 524287) {
			return 0;
		}
		if (serial >= 8388709 && serial <= 8912895) {
			return 1;
		}
		if (serial >= 4194405 && serial <= 4718591) {
			return 2;
		}
		return -1;
	}

	/**
	 * Stops polling of the inverter and marks the displayed data as inconsistent.
	 */
	public void stopPolling() {
		// Processes are shut down first, and only then is the data state marked "Inconsistent" in
		// red, so the label never claims inconsistency while polling is still running.
		shutdownProcesses();

		pSFrame.lbDataState.setText("Inconsistent");
		pSFrame.lbDataState.setForeground(Color.red);
	}

	/** Restarts polling unless this is still the first poll iteration. */
	public void restartPolling() {
		// During the first poll iteration nothing is shut down, counted or restarted, so calling
		// this early has no effect.
		if (!firstPollIteration) {
			shutdownProcesses();

			// The log interval is recalculated from the current time before the counter is bumped
			// and the new poll thread starts, so the new thread sees the updated schedule.
			updateLogTimeInterval(new Date());

			restartedPollingAdd1();

			System.out.println("Status: Polling restart counter increased to " + restartedPolling() + ".");

			startModbusPollThread();
		}
	}

	/** The same as restartPolling but shutting down through shutdownProcessesB. */
	public void restartPolling2() {
		if (!firstPollIteration) {
			shutdownProcessesB();

			updateLogTimeInterval(new Date());

			restartedPollingAdd1();

			System.out.println("Status: Polling restart counter increased to " + restartedPolling() + ".");

			startModbusPollThread();
		}
	}

	/**
	 * Processes the configuration file for its preference settings.
	 *
	 * @param file Config file.
	 */
	public void processIniFile(File file) {
		String section = "";
		// Indexes 0, 1 and 2 track whether hours, minutes and seconds have each been read from the
		// file.
		boolean[] logIntervalSet = { false, false, false };

		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			String line, key, value;

			// Lines are read while the reader reports ready, and each line is trimmed, so indented
			// entries still match.
			while (reader.ready()) {
				line = reader.readLine().trim();

				// Spaces inside a section name are removed, so "[General Limits]" selects the same
				// section as "[GeneralLimits]".
				if (line.startsWith("[") && line.endsWith("]")) {
					section = line.substring(1, line.length() - 1).trim().replaceAll(" ", "");
					continue;
				} else if (!line.startsWith("[") && !line.endsWith("]") && line.indexOf("=") != -1) {
					key = line.substring(0, line.indexOf("=")).trim();
					value = line.substring(line.indexOf("=") + 1).trim();

					// Keys are matched only within the current section, so a key that appears
					// before any section header, or under an unknown section, is ignored.
					if (section.compareTo("Device") == 0) {
						if (key.compareTo("MACAddress") == 0) {
							macAddress = value;
							deviceDlg.tfCurrMACAddress.setText(macAddress);
						} else if (key.compareTo("Name") == 0) {
							// An empty Name falls back to "Inverter1", so the first tab always has
							// a title.
							if (value.compareTo("") == 0) {
								inverterName = "Inverter1";
								pSFrame.tpInverter.setTitleAt(0, inverterName);
								deviceDlg.tfInverterName.setText(inverterName);
							} else {
								inverterName = value;
								pSFrame.tpInverter.setTitleAt(0, inverterName);
								deviceDlg.tfInverterName.setText(inverterName);
							}
						} else if (key.compareTo("Description") == 0) {
							// The tooltip and dialog field are only set for a non-empty
							// description, but the stored description is updated even when the
							// value is empty.
							if (value.compareTo("") != 0) {
								pSFrame.tpInverter.setToolTipTextAt(0, value);
								deviceDlg.tfInverterDesc.setText(value);
							}

							inverterDesc = value;
						}

					}

					if (section.compareTo("GeneralLimits") == 0) {
						if (key.compareTo("BattVoltLow") == 0) {
							pSFrame.tfBattVoltLow.setText(value);
						} else if (key.compareTo("BattVoltHigh") == 0) {
							pSFrame.tfBattVoltHigh.setText(value);
						} else if (key.compareTo("BattCurrLow") == 0) {
							pSFrame.tfBattCurrLow.setText(value);
						} else if (key.compareTo("BattCurrHigh") == 0) {
							pSFrame.tfBattCurrHigh.setText(value);
						} else if (key.compareTo("ABusVoltLow") == 0) {
							pSFrame.tfABusVoltLow.setText(value);
						} else if (key.compareTo("ABusVoltHigh") == 0) {
							pSFrame.tfABusVoltHigh.setText(value);
						} else if (key.compareTo("BBusVoltLow") == 0) {
							pSFrame.tfBBusVoltLow.setText(value);
						} else if (key.compareTo("BBusVoltHigh") == 0) {
							pSFrame.tfBBusVoltHigh.setText(value);
						}
					}

					if (section.compareTo("Line1Limits") == 0) {
						if (key.compareTo("InvVoltLow1") == 0) {
							pSFrame.getInvVoltLow1Field().setText(value);
						} else if (key.compareTo("InvVoltHigh1") == 0) {
							pSFrame.getInvVoltHigh1Field().setText(value);
						} else if (key.compareTo("InvCurrLow1") == 0) {
							pSFrame.getInvCurrLow1Field().setText(value);
						} else if (key.compareTo("InvCurrHigh1") == 0) {
							pSFrame.getInvCurrHigh1Field().setText(value);
						} else if (key.compareTo("InvFreqLow1") == 0) {
							pSFrame.getInvFreqLow1Field().setText(value);
						} else if (key.compareTo("InvFreqHigh1") == 0) {
							pSFrame.getInvFreqHigh1Field().setText(value);
						} else if (key.compareTo("OutputVALow1") == 0) {
							pSFrame.getOutputVALow1Field().setText(value);
						} else if (key.compareTo("OutputVAHigh1") == 0) {
							pSFrame.getOutputVAHigh1Field().setText(value);
						} else if (key.compareTo("UtilVoltLow1") == 0) {
							pSFrame.getUtilVoltLow1Field().setText(value);
						} else if (key.compareTo("UtilVoltHigh1") == 0) {
							pSFrame.getUtilVoltHigh1Field().setText(value);
						} else if (key.compareTo("UtilCurrLow1") == 0) {
							pSFrame.getUtilCurrLow1Field().setText(value);
						} else if (key.compareTo("UtilCurrHigh1") == 0) {
							pSFrame.getUtilCurrHigh1Field().setText(value);
						} else if (key.compareTo("UtilFreqLow1") == 0) {
							pSFrame.getUtilFreqLow1Field().setText(value);
						} else if (key.compareTo("UtilFreqHigh1") == 0) {
							pSFrame.getUtilFreqHigh1Field().setText(value);
						} else if (key.compareTo("OutACVLow1") == 0) {
							pSFrame.getOutACVLow1Field().setText(value);
						} else if (key.compareTo("OutACVHigh1") == 0) {
							pSFrame.getOutACVHigh1Field().setText(value);
						} else if (key.compareTo("BoardTempLow1") == 0) {
							pSFrame.getBoardTempLow1Field().setText(value);
						} else if (key.compareTo("BoardTempHigh1") == 0) {
							pSFrame.getBoardTempHigh1Field().setText(value);
						}
					}

					if (section.compareTo("LinetoLineLimits") == 0) {
						if (key.compareTo("InvVoltLowL") == 0) {
							pSFrame.getInvVoltLowLField().setText(value);
						} else if (key.compareTo("InvVoltHighL") == 0) {
							pSFrame.getInvVoltHighLField().setText(value);
						} else if (key.compareTo("InvCurrLowL") == 0) {
							pSFrame.getInvCurrLowLField().setText(value);
						} else if (key.compareTo("InvCurrHighL") == 0) {
							pSFrame.getInvCurrHighLField().setText(value);
						} else if (key.compareTo("InvFreqLowL") == 0) {
							pSFrame.getInvFreqLowLField().setText(value);
						} else if (key.compareTo("InvFreqHighL") == 0) {
							pSFrame.getInvFreqHighLField().setText(value);
						} else if (key.compareTo("OutputVALowL") == 0) {
							pSFrame.getOutputVALowLField().setText(value);
						} else if (key.compareTo("OutputVAHighL") == 0) {
							pSFrame.getOutputVAHighLField().setText(value);
						} else if (key.compareTo("UtilVoltLowL") == 0) {
							pSFrame.getUtilVoltLowLField().setText(value);
						} else if (key.compareTo("UtilVoltHighL") == 0) {
							pSFrame.getUtilVoltHighLField().setText(value);
						} else if (key.compareTo("UtilCurrLowL") == 0) {
							pSFrame.getUtilCurrLowLField().setText(value);
						} else if (key.compareTo("UtilCurrHighL") == 0) {
							pSFrame.getUtilCurrHighLField().setText(value);
						} else if (key.compareTo("UtilFreqLowL") == 0) {
							pSFrame.getUtilFreqLowLField().setText(value);
						} else if (key.compareTo("UtilFreqHighL") == 0) {
							pSFrame.getUtilFreqHighLField().setText(value);
						} else if (key.compareTo("OutACVLowL") == 0) {
							pSFrame.getOutACVLowLField().setText(value);
						} else if (key.compareTo("OutACVHighL") == 0) {
							pSFrame.getOutACVHighLField().setText(value);
						}
					}

					if (section.compareTo("Line2Limits") == 0) {
						if (key.compareTo("InvVoltLow2") == 0) {
							pSFrame.getInvVoltLow2Field().setText(value);
						} else if (key.compareTo("InvVoltHigh2") == 0) {
							pSFrame.getInvVoltHigh2Field().setText(value);
						} else if (key.compareTo("InvCurrLow2") == 0) {
							pSFrame.getInvCurrLow2Field().setText(value);
						} else if (key.compareTo("InvCurrHigh2") == 0) {
							pSFrame.getInvCurrHigh2Field().setText(value);
						} else if (key.compareTo("InvFreqLow2") == 0) {
							pSFrame.getInvFreqLow2Field().setText(value);
						} else if (key.compareTo("InvFreqHigh2") == 0) {
							pSFrame.getInvFreqHigh2Field().setText(value);
						} else if (key.compareTo("OutputVALow2") == 0) {
							pSFrame.getOutputVALow2Field().setText(value);
						} else if (key.compareTo("OutputVAHigh2") == 0) {
							pSFrame.getOutputVAHigh2Field().setText(value);
						} else if (key.compareTo("UtilVoltLow2") == 0) {
							pSFrame.getUtilVoltLow2Field().setText(value);
						} else if (key.compareTo("UtilVoltHigh2") == 0) {
							pSFrame.getUtilVoltHigh2Field().setText(value);
						} else if (key.compareTo("UtilCurrLow2") == 0) {
							pSFrame.getUtilCurrLow2Field().setText(value);
						} else if (key.compareTo("UtilCurrHigh2") == 0) {
							pSFrame.getUtilCurrHigh2Field().setText(value);
						} else if (key.compareTo("UtilFreqLow2") == 0) {
							pSFrame.getUtilFreqLow2Field().setText(value);
						} else if (key.compareTo("UtilFreqHigh2") == 0) {
							pSFrame.getUtilFreqHigh2Field().setText(value);
						} else if (key.compareTo("OutACVLow2") == 0) {
							pSFrame.getOutACVLow2Field().setText(value);
						} else if (key.compareTo("OutACVHigh2") == 0) {
							pSFrame.getOutACVHigh2Field().setText(value);
						} else if (key.compareTo("BoardTempLow2") == 0) {
							pSFrame.getBoardTempLow2Field().setText(value);
						} else if (key.compareTo("BoardTempHigh2") == 0) {
							pSFrame.getBoardTempHigh2Field().setText(value);
						}
					}

					if (section.compareTo("Line3Limits") == 0) {
						if (key.compareTo("InvVoltLow3") == 0) {
							pSFrame.getInvVoltLow3Field().setText(value);
						} else if (key.compareTo("InvVoltHigh3") == 0) {
							pSFrame.getInvVoltHigh3Field().setText(value);
						} else if (key.compareTo("InvCurrLow3") == 0) {
							pSFrame.getInvCurrLow3Field().setText(value);
						} else if (key.compareTo("InvCurrHigh3") == 0) {
							pSFrame.getInvCurrHigh3Field().setText(value);
						} else if (key.compareTo("InvFreqLow3") == 0) {
							pSFrame.getInvFreqLow3Field().setText(value);
						} else if (key.compareTo("InvFreqHigh3") == 0) {
							pSFrame.getInvFreqHigh3Field().setText(value);
						} else if (key.compareTo("OutputVALow3") == 0) {
							pSFrame.getOutputVALow3Field().setText(value);
						} else if (key.compareTo("OutputVAHigh3") == 0) {
							pSFrame.getOutputVAHigh3Field().setText(value);
						} else if (key.compareTo("UtilVoltLow3") == 0) {
							pSFrame.getUtilVoltLow3Field().setText(value);
						} else if (key.compareTo("UtilVoltHigh3") == 0) {
							pSFrame.getUtilVoltHigh3Field().setText(value);
						} else if (key.compareTo("UtilCurrLow3") == 0) {
							pSFrame.getUtilCurrLow3Field().setText(value);
						} else if (key.compareTo("UtilCurrHigh3") == 0) {
							pSFrame.getUtilCurrHigh3Field().setText(value);
						} else if (key.compareTo("UtilFreqLow3") == 0) {
							pSFrame.getUtilFreqLow3Field().setText(value);
						} else if (key.compareTo("UtilFreqHigh3") == 0) {
							pSFrame.getUtilFreqHigh3Field().setText(value);
						} else if (key.compareTo("OutACVLow3") == 0) {
							pSFrame.getOutACVLow3Field().setText(value);
						} else if (key.compareTo("OutACVHigh3") == 0) {
							pSFrame.getOutACVHigh3Field().setText(value);
						} else if (key.compareTo("BoardTempLow3") == 0) {
							pSFrame.getBoardTempLow3Field().setText(value);
						} else if (key.compareTo("BoardTempHigh3") == 0) {
							pSFrame.getBoardTempHigh3Field().setText(value);
						}
					}

					if (section.compareTo("View") == 0) {
						if (key.compareTo("PhaseNumber") == 0) {
							// Any value other than "1", "2" or "3" selects single phase. cbLabel
							// and prevcbLabel are set to the same label, so loading the file does
							// not look like a phase change.
							if (value.compareTo("1") == 0) {
								cbLabel = "Single-Phase";
								prevcbLabel = "Single-Phase";
								pSFrame.cbmiSinglePhase.setSelected(true);
							} else if (value.compareTo("2") == 0) {
								cbLabel = "Bi-Phase";
								prevcbLabel = "Bi-Phase";
								pSFrame.cbmiBiPhase.setSelected(true);
							} else if (value.compareTo("3") == 0) {
								cbLabel = "Three-Phase";
								prevcbLabel = "Three-Phase";
								pSFrame.cbmiThreePhase.setSelected(true);
							} else {
								cbLabel = "Single-Phase";
								prevcbLabel = "Single-Phase";
								pSFrame.cbmiSinglePhase.setSelected(true);
							}
						}
					}

					if (section.compareTo("Logging") == 0) {
						if (key.compareTo("ViewLog") == 0) {
							// ViewLog is ignored
						} else if (key.compareTo("HoursLogInt") == 0) {
							// Integer.valueOf throws NumberFormatException on a non-integer value.
							// Only IOException is caught below, so the exception leaves this
							// method and the rest of the file is not read.
							hoursLogInt = Integer.valueOf(value);
							logIntervalSet[0] = true;
						} else if (key.compareTo("MinsLogInt") == 0) {
							minsLogInt = Integer.valueOf(value);
							logIntervalSet[1] = true;
						} else if (key.compareTo("SecsLogInt") == 0) {
							secsLogInt = Integer.valueOf(value);
							logIntervalSet[2] = true;
						} else if (key.compareTo("ShowFailLog") == 0) {
							// Only an exact "Y" enables the option. Any other value clears the
							// checkbox and also hides the matching panel.
							if (value.compareTo("Y") == 0) {
								dLFrame.cbShowFail.setSelected(true);
							} else {
								dLFrame.cbShowFail.setSelected(false);
								dLFrame.pnFail.setVisible(false);
							}
						} else if (key.compareTo("ShowParamLog") == 0) {
							if (value.compareTo("Y") == 0) {
								dLFrame.cbShowParam.setSelected(true);
							} else {
								dLFrame.cbShowParam.setSelected(false);
								dLFrame.pnParametric.setVisible(false);
							}
						}
					}

					// once hours, minutes and seconds are all known, show the log interval
					if (logIntervalSet[0] && logIntervalSet[1] && logIntervalSet[2]) {
						dLFrame.lbCurrMinLogInt.setText(" Current: " + hoursLogInt + ":" + minsLogInt + ":" + secsLogInt);
						dLFrame.tfHours.setText("" + hoursLogInt);
						dLFrame.tfMinutes.setText("" + minsLogInt);
						dLFrame.tfSeconds.setText("" + secsLogInt);
					}

					if (section.compareTo("AdvancedSettings") == 0) {
						if (key.compareTo("AutoShutdown") == 0) {
							// Only an exact "Y" turns on auto shutdown. The checkbox and the
							// setting are always changed together so they stay in agreement.
							if (value.compareTo("Y") == 0) {
								advSetDlg.cbAutoShutdown.setSelected(true);
								setEnableAutoShutdown(true);
							} else {
								advSetDlg.cbAutoShutdown.setSelected(false);
								setEnableAutoShutdown(false);
							}
						} else if (key.compareTo("ShutdownVolts") == 0) {
							try {
								// The value is parsed as a double and then truncated to int, so
								// "12.7" becomes 12. A value that cannot be parsed sets both the
								// setting and the field to 0.
								setShutdownVolts((int) Double.parseDouble(value));
								advSetDlg.tfBattVoltThreshold.setText(getShutdownVolts() + "");
							} catch (NumberFormatException Nfe) {
								setShutdownVolts(0);
								advSetDlg.tfBattVoltThreshold.setText("0");
							}
						} else if (key.compareTo("ShutdownSecs") == 0) {
							try {
								// The same rule applies here: "30.9" becomes 30, and a value that
								// cannot be parsed becomes 0.
								setShutdownSecs((int) Double.parseDouble(value));
								advSetDlg.tfBattVoltDuration.setText(getShutdownSecs() + "");
							} catch (NumberFormatException Nfe) {
								setShutdownSecs(0);
								advSetDlg.tfBattVoltDuration.setText("0");
							}
						} else if (key.compareTo("LogsDirectory") == 0) {
							setLogsDirectory(value);
							// The directory is passed to udpRSD2 as well, so udpRSD2 must be set
							// before the file is processed.
							udpRSD2.setLogsDirectory(value); // store away logs directory setting for UDPJabber

							advSetDlg.tfLogsDirectory.setText(value);
						}
					}
				}
			}

			reader.close();
		} catch (IOException Ie) {
			// An IOException from opening or reading the file is reported on the console. Settings
			// already applied from earlier lines stay in effect.
			System.out.println("File output error!");
		}
	}
}
