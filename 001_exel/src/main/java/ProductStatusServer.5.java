import exel.gui.ProductStatusFrame;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Polls a device's status vector and mirrors it onto a ProductStatusFrame, drives auto shutdown,
 * and writes failure and parameter logs.
 */
public class ProductStatusServer implements Runnable 
{
                ProductStatusFrame pSFrame = null;
                private String cbLabel="";
                
                boolean minorFailure = false;
                
                /**
                 * Single-bit masks parsed from hex, so BIT10_AS_DECIMAL is 0x400 = 1024 and
                 * BIT15_AS_DECIMAL is 0x8000 = 32768.
                 */
                private int BIT0_AS_DECIMAL = Integer.valueOf("1",16).intValue();
                private int BIT1_AS_DECIMAL = Integer.valueOf("2",16).intValue();
                private int BIT2_AS_DECIMAL = Integer.valueOf("4",16).intValue();
                private int BIT3_AS_DECIMAL = Integer.valueOf("8",16).intValue();
                private int BIT5_AS_DECIMAL = Integer.valueOf("20",16).intValue();
                private int BIT7_AS_DECIMAL = Integer.valueOf("80",16).intValue();
                private int BIT9_AS_DECIMAL = Integer.valueOf("200",16).intValue();
                private int BIT10_AS_DECIMAL = Integer.valueOf("400",16).intValue();
                private int BIT15_AS_DECIMAL = Integer.valueOf("8000", 16).intValue();

                private long pollTimeInterval = 0;
                
                private Date logTimeInterval = null;
                /**
                 * Holds one latch per logged item. Indices 0 to 27 are written below, so the array
                 * must hold at least 28 entries.
                 */
                private boolean[] prevFailureList = null;
                
                private boolean firstPollIteration = true;
                
                private HeaderRenderer[] hdrRenderer;
                
                private Object[] paramData = null;
                /**
                 * A value of -1 means the battery is not below the shutdown voltage. Otherwise it
                 * holds the millisecond time the low reading began.
                 */
                private long battVoltStartTime = -1;
                private boolean validUtilFailure = false;
                private int validUtilFailCounter = 0;
                private int lowVoltFailCounter = 0;
                private int fanFailFailCounter = 0;
                private int hotTempFailCounter = 0;
                private int vacFailCounter = 0;
                private static final int BATT_VOLT;
                private static final int BATT_CURR;

                
            /**
             * Updates every non-line field of the frame from one poll of vec, then logs. vec must
             * hold at least 95 elements, and 126 for the Modbus block, each parseable as a number.
             * Otherwise a parse or index exception ends the update part way through. paramData
             * must hold at least 40 entries.
             */
            public void SM2_changeNonLineComponents(Vector vec)
            {
              String batVolt = new String();
              String temp=new String();
              DecimalFormat twoDigit = new DecimalFormat("0.0");
              DecimalFormat wholeNumber = new DecimalFormat("0");
              
              boolean overallMajor=false;
              Object objVoltage=null;

              long voltageStartTime=-1;
            
            // The raw value is in tenths of a volt, so 532 becomes 53.2 and is shown as "53.2".
            double bVolt=(Double.parseDouble(vec.elementAt(62).toString()))/10.0;
            batVolt=twoDigit.format(bVolt);
            String battVoltLow = pSFrame.tfBattVoltLow.getText().trim();
            String battVoltHigh = pSFrame.tfBattVoltHigh.getText().trim();
            
             // Both limits must be non-blank before the voltage is judged. Otherwise the label
             // shows yellow "N/A" and paramData is left as it was.
             if(battVoltLow.trim().compareTo("")!=0 && battVoltHigh.trim().compareTo("")!=0)
             {
                double vBatLow;
                double vBatHigh;
                
                // An unparsable limit forces the reading out of range
                try
                {
                    vBatLow=Double.parseDouble(battVoltLow);
                }
                catch(NumberFormatException e)
                {
                    vBatLow=bVolt+1.0;
                }
                try
                {
                    vBatHigh=Double.parseDouble(battVoltHigh);
                }
                catch(NumberFormatException e)
                {
                    vBatHigh=0.0;
                }
                 
                    pSFrame.lbBattVolt.setText(batVolt);
                    
                     if ((bVolt >= vBatLow) && (bVolt <= vBatHigh))
                     {
                         pSFrame.lbBattVolt.setBackground(Color.green);
                         // The value is kept for the parameter log only while its header checkbox
                         // is ticked. This is the same whether the reading is in or out of range.
                         if(hdrRenderer[BATT_VOLT].check.isSelected()==true)
                         {
                             paramData[BATT_VOLT]=batVolt;
                         }
                         else
                         {
                             paramData[BATT_VOLT]="";
                         }
                     }
                     else
                     {
                         pSFrame.lbBattVolt.setBackground(Color.red);
                         
                         if(hdrRenderer[BATT_VOLT].check.isSelected()==true)
                         {
                             paramData[BATT_VOLT]=batVolt;
                         }
                         else
                         {
                             paramData[BATT_VOLT]="";
                         }
                     }
             }
             else
             {
                 pSFrame.lbBattVolt.setText("N/A");
                 pSFrame.lbBattVolt.setBackground(Color.yellow);
             }
             
             // Unlike the voltage, the current is used unscaled and shown with no decimals.
             double bcurr=(Double.parseDouble(vec.elementAt(63).toString()));
             String Battcurr="";
             Battcurr=wholeNumber.format(bcurr);
             String battCurrLow = pSFrame.tfBattCurrLow.getText().trim();
             String battCurrHigh = pSFrame.tfBattCurrHigh.getText().trim();
             
             if(battCurrLow.trim().compareTo("")!=0 && battCurrHigh.trim().compareTo("")!=0)
             {
                 double vcurLow;
                 double vcurHigh;
                 
                 // An unparsable limit forces the reading out of range
                 try
                 {
                     vcurLow = Double.parseDouble(battCurrLow);
                 }
                 catch(NumberFormatException e)
                 {
                     vcurLow = bcurr+1.0;
                 }
                 try
                 {
                     vcurHigh = Double.parseDouble(battCurrHigh);
                 }
                 catch(NumberFormatException e)
                 {
                     vcurHigh = 0.0;
                 }

                 pSFrame.lbBattCurr.setText(Battcurr);

                 if ((bcurr >= vcurLow) && (bcurr <= vcurHigh))
                 {
                     pSFrame.lbBattCurr.setBackground(Color.green);
                     if(hdrRenderer[BATT_CURR].check.isSelected()==true)
                     {
                         paramData[BATT_CURR]=Battcurr;
                     }
                     else
                     {
                         paramData[BATT_CURR]="";
                     }
                 }
                 else
                 {
                     pSFrame.lbBattCurr.setBackground(Color.red);
                     if(hdrRenderer[BATT_CURR].check.isSelected()==true)
                     {
                         paramData[BATT_CURR]=Battcurr;
                     }
                     else
                     {
                         paramData[BATT_CURR]="";
                     }
                 }
             }
             else
             {
                 pSFrame.lbBattCurr.setText("N/A");
                 pSFrame.lbBattCurr.setBackground(Color.yellow);
             }
             
             
             boolean sysOutGood=false;
             boolean busGood=false;
             boolean ABbusGood=false;

             // Each status word is read per phase. Bit 10 feeds system output, bit 9 the bus, and
             // bit 7 the AB bus.
             int sysStatus1=Integer.parseInt(vec.elementAt(61).toString());
             int sysStatus2=Integer.parseInt(vec.elementAt(73).toString());
             int sysStatus3=Integer.parseInt(vec.elementAt(85).toString());
             int ms21b_twoByteVal=(sysStatus1 & BIT10_AS_DECIMAL);
             int ms21b_twoByteVal1=(sysStatus1 & BIT9_AS_DECIMAL);
             int ms21b_twoByteVal2=(sysStatus1 & BIT7_AS_DECIMAL);
             int ms22b_twoByteVal=(sysStatus2 & BIT10_AS_DECIMAL);
             int ms22b_twoByteVal1=(sysStatus2 & BIT9_AS_DECIMAL);
             int ms22b_twoByteVal2=(sysStatus2 & BIT7_AS_DECIMAL);
             int ms23b_twoByteVal=(sysStatus3 & BIT10_AS_DECIMAL);
             int ms23b_twoByteVal1=(sysStatus3 & BIT9_AS_DECIMAL);
             int ms23b_twoByteVal2=(sysStatus3 & BIT7_AS_DECIMAL);
             
             
             // If cbLabel matches none of the three phase names, all three flags stay false and
             // the system output is reported as failed.
             if(cbLabel.compareTo("Single-Phase")==0)
             {
                 // Integer.toBinaryString returns "0" only for zero, so this test means the masked
                 // bit is clear.
                 if(Integer.toBinaryString(ms21b_twoByteVal).compareTo("0")==0)
                 {
                     sysOutGood=true;
                 }
                 
                 if(Integer.toBinaryString(ms21b_twoByteVal1).compareTo("0")==0)
                 {
                     busGood=true;
                 }
                 
                 if(Integer.toBinaryString(ms21b_twoByteVal2).compareTo("0")==0)
                 {
                     ABbusGood=true;
                 }
                 
             }
             else if(cbLabel.compareTo("Bi-Phase")==0)
             {
                 if(((Integer.toBinaryString(ms21b_twoByteVal).compareTo("0")==0))&&
                 (Integer.toBinaryString(ms22b_twoByteVal).compareTo("0")==0))
                 {
                     sysOutGood=true;
                 }
                 
                 if(((Integer.toBinaryString(ms21b_twoByteVal1).compareTo("0")==0))&&
                 (Integer.toBinaryString(ms22b_twoByteVal1).compareTo("0")==0)) 
                 {
                     busGood=true;
                 }
                 
                 if(((Integer.toBinaryString(ms21b_twoByteVal2).compareTo("0")==0))&&
                 (Integer.toBinaryString(ms22b_twoByteVal2).compareTo("0")==0))
                 {
                     ABbusGood=true;
                 }
                 
             }
             else if(cbLabel.compareTo("Three-Phase")==0)
             {
                  if((( Integer.toBinaryString(ms21b_twoByteVal).compareTo("0")==0))&&
                 (Integer.toBinaryString(ms22b_twoByteVal).compareTo("0")==0)&&
                 ((Integer.toBinaryString(ms23b_twoByteVal).compareTo("0")==0)))
                 {
                     sysOutGood=true;
                 }
                 
                 if(((Integer.toBinaryString(ms21b_twoByteVal1).compareTo("0")==0))&&
                 (Integer.toBinaryString(ms22b_twoByteVal1).compareTo("0")==0)&&
                 (Integer.toBinaryString(ms23b_twoByteVal1).compareTo("0")==0))
                 {
                     busGood=true;
                 }
                 
                 if(((Integer.toBinaryString(ms21b_twoByteVal2).compareTo("0")==0))&&
                 (Integer.toBinaryString(ms22b_twoByteVal2).compareTo("0")==0)&&
                 (Integer.toBinaryString(ms23b_twoByteVal2).compareTo("0")==0))
                 {
                     ABbusGood=true;
                 }
                 
             }
             
            if(sysOutGood)
            {
                pSFrame.lbSysOut.setBackground(Color.green);
                pSFrame.lbSysOut.setText("Good");
                
                // The recovery line is logged only on the fail-to-good transition, then the latch
                // is cleared.
                if(prevFailureList[25])
                {
                    writeToFailLogFile("System Output\t\tGood\t\t",new Date());
                    prevFailureList[25]=false;                
                    updateLogTimeInterval(new Date());
                }
            }
            else
            {
                pSFrame.lbSysOut.setBackground(Color.red);
                pSFrame.lbSysOut.setText("Fail");
                prevFailureList[25]=true;
                overallMajor=true;
            }
            
            // A bus failure has no label of its own, but it still raises the overall Major state.
            if(!busGood)
            {
                overallMajor=true;
            }
            
            
            if(ABbusGood)
            {
                pSFrame.lbABBuss.setText("Good");
                pSFrame.lbABBuss.setBackground(Color.green);
                
            }
            else
            {
                pSFrame.lbABBuss.setText("Fail");
                pSFrame.lbABBuss.setBackground(Color.red);
            }
            
            
            // Slot Comm Check
            
            int busSlotProdIDA;
            int busSlotProdIDB;
            int busSlotProdIDC;
            
            // Bits 10 to 15 hold six slot flags. For example, 0x0C00 >> 10 & 0x3F = 3, which means
            // slots 0 and 1. Element 61 is the same word that the system status test above reads.
            busSlotProdIDA=((Integer.parseInt(vec.elementAt(61).toString())) >> 10) & 0x3F;
            
            busSlotProdIDB=((Integer.parseInt(vec.elementAt(24).toString())) >> 10) & 0x3F;
           
            busSlotProdIDC=((Integer.parseInt(vec.elementAt(25).toString())) >> 10) & 0x3F;
            
            if(getDeviceType() == 30859 ||
                getDeviceType() == 30860 ||
                getDeviceType() == 30861 ||
                getDeviceType() == 30735 ||
                getDeviceType() == 30863 ||
                getDeviceType() == 30847 ||
                getDeviceType() == 30831 ||
                getDeviceType() == 30815 ||
                getDeviceType() == 30799 ||
                getDeviceType() == 30783 ||
                getDeviceType() == 30991 ||
                getDeviceType() == 31087 ||
                getDeviceType() == 31103 ||
                getDeviceType() == 31119 ||
                getDeviceType() == 31039 ||
                getDeviceType() == 31055 ||
                getDeviceType() == 31071)

            {
                
                String slotCommFailIDA="";
                
             // Only slots flagged in both the A word and the B or C word count as failed.
             int slotB = busSlotProdIDB & busSlotProdIDA & 0x3F;
             int slotC = busSlotProdIDC & busSlotProdIDA & 0x3F;

             // A slot C failure is shown red, a slot B failure yellow.

             if (slotC > 0 )  // C slot takes priority
             {
                slotCommFailIDA = BuildSlotCommString(slotC);
                pSFrame.lbSlotComm.setText(slotCommFailIDA);
                pSFrame.lbSlotComm.setBackground(Color.red);
             }

             else if (slotB > 0)
             {
                slotCommFailIDA = BuildSlotCommString(slotB);
                pSFrame.lbSlotComm.setText(slotCommFailIDA);
                pSFrame.lbSlotComm.setBackground(Color.yellow);
             }
             else
             {
                 pSFrame.lbSlotComm.setText("Good");
                 pSFrame.lbSlotComm.setBackground(Color.green);
             }


            }
            else
            {
                  pSFrame.lbSlotComm.setText("N/A");
                  pSFrame.lbSlotComm.setBackground(Color.yellow);
            }
            
            
            // Fan Fail MajorFail
            int fanFailVal1;
            int fanFailVal2;
            int fanFailVal3;
            String fanfail="";
            
            fanFailVal1=Integer.parseInt(vec.elementAt(60).toString());
            fanFailVal2=Integer.parseInt(vec.elementAt(72).toString());
            fanFailVal3=Integer.parseInt(vec.elementAt(84).toString());
            
            int fan1_twoByteVal=(fanFailVal1 & BIT5_AS_DECIMAL);
            int fan2_twoByteVal=(fanFailVal2 & BIT5_AS_DECIMAL);
            int fan3_twoByteVal=(fanFailVal3 & BIT5_AS_DECIMAL);
            // Bit 15 of the first fan and status word alone decides Valid, whichever phase is
            // selected.
            int Val=(fanFailVal1 & BIT15_AS_DECIMAL);

            // Set when bit 15 of the first status word is on; enables the modbus partial checks below
            boolean Valid=false;
            
            if(cbLabel.compareTo("Single-Phase")==0)
            {
                if(Integer.toBinaryString(fan1_twoByteVal).compareTo("0")==0)
                {
                    fanfail="Good";
                }
                else
                {
                    fanfail ="Fail";
                }
                
                if(Integer.toBinaryString(Val).compareTo("0")!=0)
                {
                    Valid=true;
                }
            }
            else if(cbLabel.compareTo("Bi-Phase")==0) 
            {
                if(((Integer.toBinaryString(fan1_twoByteVal).compareTo("0")==0))&&
                 ((Integer.toBinaryString(fan2_twoByteVal).compareTo("0")==0)))
                 {
                     fanfail="Good";
                 }
                 else
                 {
                     fanfail ="Fail";
                 }
                
                if(Integer.toBinaryString(Val).compareTo("0")!=0)
                {
                    Valid=true;
                }
            }
            else if(cbLabel.compareTo("Three-Phase")==0)
            {
                  if((( Integer.toBinaryString(fan1_twoByteVal).compareTo("0")==0))&&
                 (Integer.toBinaryString(fan2_twoByteVal).compareTo("0")==0)&&
                 ((Integer.toBinaryString(fan3_twoByteVal).compareTo("0")==0)))
                 {
                     fanfail="Good";
                 }
                  else
                 {
                     fanfail ="Fail";
                 }
                
                if(Integer.toBinaryString(Val).compareTo("0")!=0)
                {
                    Valid=true;
                }
            }
            
            if(fanfail.compareTo("Good")==0)
            {
                pSFrame.lbFanFail.setBackground(Color.green);
                pSFrame.lbFanFail.setText("Good");
                
                // fans and temperature are reported in the same block
                if(prevFailureList[24])
                {
                    writeToFailLogFile("Fan Fail/Over Temp\tGood\t\t",new Date());
                    prevFailureList[24]=false;                
                    updateLogTimeInterval(new Date());
                }
                
                
            }
            else
            {
                pSFrame.lbFanFail.setBackground(Color.red);
                pSFrame.lbFanFail.setText("Fail");
                prevFailureList[24]=true;
                overallMajor=true;
            }
         
            
            // Auto shutdown is only evaluated while not in maintenance bypass
            if(getEnableAutoShutdown() && Integer.toBinaryString(fanFailVal1 & BIT3_AS_DECIMAL).compareTo("0")==0)
            {
                    if(bVolt < getShutdownVolts())
                    {
                        // The start time is taken only on the first low reading, so the elapsed
                        // time keeps growing while the voltage stays low. A reading at or above
                        // the limit clears it.
                        if(battVoltStartTime==-1)
                        battVoltStartTime=System.currentTimeMillis();
                    }
                    else
                    {
                        battVoltStartTime=-1;
                    }
                    
                    if(cbLabel.compareTo("Single-Phase")==0)
                    {
                        // In single phase, a set bit 2 counts as a utility failure. In bi- and
                        // three-phase, every phase must show it before the counter moves.
                        if(Integer.toBinaryString(fanFailVal1 & BIT2_AS_DECIMAL).compareTo("0")==0)
                        {
                             validUtilFailCounter=0;
                             validUtilFailure=false;
                        }
                        else
                        {
                             validUtilFailCounter++;
                        }
                        
                        if(!fanfail.equals("Good"))
                        fanFailFailCounter++;
                        else
                        fanFailFailCounter=0;
                        
                        if(Integer.toBinaryString(fanFailVal1 & BIT7_AS_DECIMAL).compareTo("0")!=0)
                        hotTempFailCounter++;
                        else
                        hotTempFailCounter=0;
                        
                        // The low-voltage counter follows the failure latches at indices 6, 14 and
                        // 22, so it depends on the order in which those latches are set elsewhere.
                        if(prevFailureList[6])
                        lowVoltFailCounter++;
                        else
                        lowVoltFailCounter=0;
                        
                        int invVolt1=Integer.parseInt(vec.elementAt(66).toString());
                        int utilVolt1=Integer.parseInt(vec.elementAt(64).toString());
                        int outVolt1=Integer.parseInt(vec.elementAt(70).toString());
                        
                        // Because && binds tighter than ||, this reads as (inverter in range OR
                        // utility in range) AND output in range. A blank or non-numeric limit
                        // field throws NumberFormatException here.
                        if((!(invVolt1 < Double.parseDouble(pSFrame.getInvVoltLow1Field().getText().trim()))
                            && !(invVolt1 > Double.parseDouble(pSFrame.getInvVoltHigh1Field().getText().trim()))
                            || !(utilVolt1 < Double.parseDouble(pSFrame.getUtilVoltLow1Field().getText().trim()))
                            && !(utilVolt1 > Double.parseDouble(pSFrame.getUtilVoltHigh1Field().getText().trim())))
                            && !(outVolt1 < Double.parseDouble(pSFrame.getOutACVLow1Field().getText().trim()))
                            && !(outVolt1 > Double.parseDouble(pSFrame.getOutACVHigh1Field().getText().trim())))
                        {
                            vacFailCounter=0;
                        }
                        else
                        {
                            vacFailCounter++;
                        }
                    }
                    else if(cbLabel.compareTo("Bi-Phase")==0)//BiPhase
                    {
                        if((Integer.toBinaryString(fanFailVal1 & BIT2_AS_DECIMAL).compareTo("0")!=0)&&
                        (Integer.toBinaryString(fanFailVal2 & BIT2_AS_DECIMAL).compareTo("0")!=0))
                        {
                             validUtilFailCounter++;
                        }
                        else
                        {
                             validUtilFailCounter=0;
                             validUtilFailure=false;
                        }
                        
                        if(!fanfail.equals("Good"))
                        fanFailFailCounter++;
                        else
                        fanFailFailCounter=0;
                        
                        if((Integer.toBinaryString(fanFailVal1 & BIT7_AS_DECIMAL).compareTo("0")==0)&&
                        (Integer.toBinaryString(fanFailVal2 & BIT7_AS_DECIMAL).compareTo("0")==0))
                        hotTempFailCounter=0;
                        else
                        hotTempFailCounter++;
                        
                        if(!prevFailureList[6] && !prevFailureList[14])
                        lowVoltFailCounter=0;
                        else
                        lowVoltFailCounter++;
                        
                        int invVolt1=Integer.parseInt(vec.elementAt(66).toString());
                        int utilVolt1=Integer.parseInt(vec.elementAt(64).toString());
                        int outVolt1=Integer.parseInt(vec.elementAt(70).toString());
                        int invVolt2=Integer.parseInt(vec.elementAt(78).toString());
                        int utilVolt2=Integer.parseInt(vec.elementAt(76).toString());
                        int outVolt2=Integer.parseInt(vec.elementAt(82).toString());
                        
                        // The same grouping is applied per phase, and every phase must pass for
                        // the counter to reset.
                        if((!(invVolt1 < Double.parseDouble(pSFrame.getInvVoltLow1Field().getText().trim()))
                            && !(invVolt1 > Double.parseDouble(pSFrame.getInvVoltHigh1Field().getText().trim()))
                            || !(utilVolt1 < Double.parseDouble(pSFrame.getUtilVoltLow1Field().getText().trim()))
                            && !(utilVolt1 > Double.parseDouble(pSFrame.getUtilVoltHigh1Field().getText().trim())))
                            && !(outVolt1 < Double.parseDouble(pSFrame.getOutACVLow1Field().getText().trim()))
                            && !(outVolt1 > Double.parseDouble(pSFrame.getOutACVHigh1Field().getText().trim()))
                            && (!(invVolt2 < Double.parseDouble(pSFrame.getInvVoltLow2Field().getText().trim()))
                            && !(invVolt2 > Double.parseDouble(pSFrame.getInvVoltHigh2Field().getText().trim()))
                            || !(utilVolt2 < Double.parseDouble(pSFrame.getUtilVoltLow2Field().getText().trim()))
                            && !(utilVolt2 > Double.parseDouble(pSFrame.getUtilVoltHigh2Field().getText().trim())))
                            && !(outVolt2 < Double.parseDouble(pSFrame.getOutACVLow2Field().getText().trim()))
                            && !(outVolt2 > Double.parseDouble(pSFrame.getOutACVHigh2Field().getText().trim())))
                        {
                            vacFailCounter=0;
                        }
                        else
                        {
                            vacFailCounter++;
                        }
                    }//Bi
                    else if(cbLabel.compareTo("Three-Phase")==0)//ThreePhase
                    {
                        if((Integer.toBinaryString(fanFailVal1 & BIT2_AS_DECIMAL).compareTo("0")!=0)&&
                        (Integer.toBinaryString(fanFailVal2 & BIT2_AS_DECIMAL).compareTo("0")!=0)&&
                        (Integer.toBinaryString(fanFailVal3 & BIT2_AS_DECIMAL).compareTo("0")!=0))
                        {
                            validUtilFailCounter++;
                        }
                        else
                        {
                            validUtilFailCounter=0;
                            validUtilFailure=false;
                        }
                        
                        if(!fanfail.equals("Good"))
                        fanFailFailCounter++;
                        else
                        fanFailFailCounter=0;
                        
                        if((Integer.toBinaryString(fanFailVal1 & BIT7_AS_DECIMAL).compareTo("0")==0)&&
                        (Integer.toBinaryString(fanFailVal2 & BIT7_AS_DECIMAL).compareTo("0")==0)&&
                        (Integer.toBinaryString(fanFailVal3 & BIT7_AS_DECIMAL).compareTo("0")==0))
                        hotTempFailCounter=0;
                        else
                        hotTempFailCounter++;
                        
                        if(!prevFailureList[6] && !prevFailureList[14] && !prevFailureList[22])
                        lowVoltFailCounter=0;
                        else
                        lowVoltFailCounter++;
                        
                        int invVolt1=Integer.parseInt(vec.elementAt(66).toString());
                        int utilVolt1=Integer.parseInt(vec.elementAt(64).toString());
                        int outVolt1=Integer.parseInt(vec.elementAt(70).toString());
                        int invVolt2=Integer.parseInt(vec.elementAt(78).toString());
                        int utilVolt2=Integer.parseInt(vec.elementAt(76).toString());
                        int outVolt2=Integer.parseInt(vec.elementAt(82).toString());
                        int invVolt3=Integer.parseInt(vec.elementAt(90).toString());
                        int utilVolt3=Integer.parseInt(vec.elementAt(88).toString());
                        int outVolt3=Integer.parseInt(vec.elementAt(94).toString());
                        
                        if((!(invVolt1 < Double.parseDouble(pSFrame.getInvVoltLow1Field().getText().trim()))
                            && !(invVolt1 > Double.parseDouble(pSFrame.getInvVoltHigh1Field().getText().trim()))
                            || !(utilVolt1 < Double.parseDouble(pSFrame.getUtilVoltLow1Field().getText().trim()))
                            && !(utilVolt1 > Double.parseDouble(pSFrame.getUtilVoltHigh1Field().getText().trim())))
                            && !(outVolt1 < Double.parseDouble(pSFrame.getOutACVLow1Field().getText().trim()))
                            && !(outVolt1 > Double.parseDouble(pSFrame.getOutACVHigh1Field().getText().trim()))
                            && (!(invVolt2 < Double.parseDouble(pSFrame.getInvVoltLow2Field().getText().trim()))
                            && !(invVolt2 > Double.parseDouble(pSFrame.getInvVoltHigh2Field().getText().trim()))
                            || !(utilVolt2 < Double.parseDouble(pSFrame.getUtilVoltLow2Field().getText().trim()))
                            && !(utilVolt2 > Double.parseDouble(pSFrame.getUtilVoltHigh2Field().getText().trim())))
                            && !(outVolt2 < Double.parseDouble(pSFrame.getOutACVLow2Field().getText().trim()))
                            && !(outVolt2 > Double.parseDouble(pSFrame.getOutACVHigh2Field().getText().trim()))
                            && (!(invVolt3 < Double.parseDouble(pSFrame.getInvVoltLow3Field().getText().trim()))
                            && !(invVolt3 > Double.parseDouble(pSFrame.getInvVoltHigh3Field().getText().trim()))
                            || !(utilVolt3 < Double.parseDouble(pSFrame.getUtilVoltLow3Field().getText().trim()))
                            && !(utilVolt3 > Double.parseDouble(pSFrame.getUtilVoltHigh3Field().getText().trim())))
                            && !(outVolt3 < Double.parseDouble(pSFrame.getOutACVLow3Field().getText().trim()))
                            && !(outVolt3 > Double.parseDouble(pSFrame.getOutACVHigh3Field().getText().trim())))
                        {
                            vacFailCounter=0;
                        }
                        else
                        {
                            vacFailCounter++;
                        }
                    }
                    
                    // a utility failure is only accepted after three consecutive polls
                    if(validUtilFailCounter==3)
                    {
                        validUtilFailure=true;
                        validUtilFailCounter=0;
                    }
                    
                    // Elapsed time is truncated to whole seconds. For example, 59999 ms counts as
                    // 59 s against getShutdownSecs().
                    if(validUtilFailure && battVoltStartTime!=-1
                        && (System.currentTimeMillis()-battVoltStartTime)/1000 >= getShutdownSecs())
                    {
                        sendRemoteShutdownCmd();
                        resetShutdownParameters();
                    }
                    
                    // The tests use == 3, so the command fires on the poll where a counter reaches
                    // exactly 3.
                    if(lowVoltFailCounter==3 || fanFailFailCounter==3 || hotTempFailCounter==3 || vacFailCounter==3)
                    {
                        sendRemoteShutdownCmd();
                        // This sets the next poll interval to 8000 after a shutdown command.
                        pollTimeInterval=8000;
                        resetShutdownParameters();
                    }
                    
                    // At the first failed poll of any counter, the poll interval drops to 60, so
                    // the following polls come quickly.
                    if(lowVoltFailCounter==1 || fanFailFailCounter==1 || hotTempFailCounter==1 || vacFailCounter==1)
                    {
                        pollTimeInterval=60;
                    }
            }
            else
            {
                resetShutdownParameters();
            }
            
            
            //Maint Bypass
                int ms11b_twoByteVal = (fanFailVal1 & BIT3_AS_DECIMAL);

                // After masking, maintBypass is "0" or a string of 1s and 0s. The test below only
                // checks whether it equals "0".
                String maintBypass = Integer.toBinaryString(ms11b_twoByteVal);
                // this device type reports the bit inverted
                if(getDeviceType() == 30874)
                {
                    if (maintBypass.compareTo("0") == 0)
                        maintBypass = "1";
                    else

                        maintBypass="0";
                }
                if(maintBypass.compareTo("0")==0)
                {
                    pSFrame.lbMaintenanceBypass.setText("Normal");
                    
                }
                else
                {
                    pSFrame.lbMaintenanceBypass.setText("Bypass");
                }

              //Primary
              if(getDeviceType() == 30874 ||
                    getDeviceType() == 30859 ||
                    getDeviceType() == 30860 ||
                    getDeviceType() == 30861 ||
                    getDeviceType() == 30875 ||
                    getDeviceType() == 30876 ||
                    getDeviceType() == 30877 ||
                    getDeviceType() == 30731 ||
                    getDeviceType() == 30732 ||
                    getDeviceType() == 30733 ||
                    getDeviceType() == 0 ||
                    getDeviceType() == 768 ||
                    getDeviceType() == 30735 ||
                    getDeviceType() == 30991 ||
                    getDeviceType() == 31087 ||
                    getDeviceType() == 31103 ||
                    getDeviceType() == 31119 ||
                    getDeviceType() == 31039 ||
                    getDeviceType() == 31055 ||
                    getDeviceType() == 31071)
	    {
                 // This uses the same inversion rule as maintenance bypass. Bit 0 clear means
                 // "Inverter", and both states are shown green.
                 String primary = Integer.toBinaryString(fanFailVal1 & BIT0_AS_DECIMAL);

                    if(getDeviceType() == 30874)
                    {
                        if (primary.compareTo("0") == 0)
                            primary = "1";
                        else

                            primary="0";

                    }
                    if(primary.compareTo("0")==0)
                {
                    pSFrame.lbPrimary.setText("Inverter");
                    pSFrame.lbPrimary.setBackground(Color.green);
                }
                else
                {
                    pSFrame.lbPrimary.setText("Utility");
                    pSFrame.lbPrimary.setBackground(Color.green);
                }
            }
            else
            {
                pSFrame.lbPrimary.setText("N/A");
                pSFrame.lbPrimary.setBackground(Color.yellow);
            }

            //Source
            int ms11_twoByteVal = (fanFailVal1>>8) ;
             if(getDeviceType() == 30874 ||
                getDeviceType() == 30859 ||
                getDeviceType() == 30860 ||
                getDeviceType() == 30861 ||
                getDeviceType() == 30875 ||
                getDeviceType() == 30876 ||
                getDeviceType() == 30877 ||
                getDeviceType() == 30731 ||
                getDeviceType() == 30732 ||
                getDeviceType() == 30733 ||
                getDeviceType() == 30735 ||
                getDeviceType() == 30991 ||
                getDeviceType() == 31087 ||
                getDeviceType() == 31103 ||
                getDeviceType() == 31119 ||
                getDeviceType() == 31039 ||
                getDeviceType() == 31055 ||
                getDeviceType() == 31071)
             {
                 String source = Integer.toBinaryString(ms11_twoByteVal & BIT1_AS_DECIMAL);

                 if(getDeviceType() == 30874)
                 {
                     if (source.compareTo("0") == 0)
                         source = "1";
                     else

                         source="0";

                 }

                 if(source.compareTo("0")==0)
                {
                    pSFrame.lbSource.setText("Inverter");
                    pSFrame.lbSource.setBackground(Color.green);
                }
                else
                {
                    pSFrame.lbSource.setText("Utility");
                    pSFrame.lbSource.setBackground(Color.green);
                }
                    
            }
             else if(getDeviceType() == 0)
            {
                if(Integer.toBinaryString(ms11_twoByteVal & BIT0_AS_DECIMAL).compareTo("0")==0)
                {
                   pSFrame.lbSource.setText("None");
                   pSFrame.lbSource.setBackground(Color.yellow);
                }
                 else if(Integer.toBinaryString(ms11_twoByteVal & BIT1_AS_DECIMAL).compareTo("0")==0)
                {
                    pSFrame.lbSource.setText("Inverter");
                    pSFrame.lbSource.setBackground(Color.green);
                }
                else
                {
                    pSFrame.lbSource.setText("Utility");
                    pSFrame.lbSource.setBackground(Color.green);
                }
            }
             else if(getDeviceType() == 768)
             {
                 if(Integer.toBinaryString(ms11_twoByteVal & BIT1_AS_DECIMAL).compareTo("0")==0)
                 {
                     pSFrame.lbSource.setText("Inverter");
                     pSFrame.lbSource.setBackground(Color.green);
                 }
                 else
                 {
                     pSFrame.lbSource.setText("Utility");
                     pSFrame.lbSource.setBackground(Color.green);
                 }

             }

            else
            {
                pSFrame.lbSource.setText("Inverter");
                pSFrame.lbSource.setBackground(Color.green);
             
            }
            
            

            //Modbus Update Counter
             if(vec.size()>=126)
             {   
                DecimalFormat tenSpcDigit = new DecimalFormat("0000000000");
                // two 16-bit words combined into an unsigned 32-bit counter
                long iModbusUpdateCount = ((Integer.parseInt(vec.elementAt(120).toString()))*65536 
                + (Integer.parseInt(vec.elementAt(121).toString()))) & 0xFFFFFFFFL;
                
                pSFrame.lbModbusUpdate.setText(tenSpcDigit.format(iModbusUpdateCount));
         
                int stsVal=0;
                int modbusMinor=0;
                int modbusMajor=0;
                
                if(Valid)
                {
                        // After the 8-bit shift, bit 7 is bit 15 of elements 22 and 23. These are
                        // read only when Valid is set.
                        stsVal=Integer.parseInt(vec.elementAt(22).toString()) >> 8;
                        
                        if(Integer.toBinaryString(stsVal & BIT7_AS_DECIMAL).compareTo("0")!=0)
                        modbusMinor=1;
                         
                        stsVal=Integer.parseInt(vec.elementAt(23).toString()) >> 8;
                        
                        if(Integer.toBinaryString(stsVal & BIT7_AS_DECIMAL).compareTo("0")!=0)
                        modbusMajor=1;
                }
                
                int modbusMinorStatus = Integer.parseInt(vec.elementAt(123).toString()); 
                
                int VAmodbusMinor=0;
                
                 // A Modbus minor failure is shown yellow, and a major one red.
                 if((modbusMinorStatus == 0)&&(modbusMinor==0))
                 {
                    pSFrame.lbModbusMinor.setText("Good");
                    pSFrame.lbModbusMinor.setBackground(Color.green);
                 }
	     		else
	    	 	{
                    pSFrame.lbModbusMinor.setText("Fail");
                    pSFrame.lbModbusMinor.setBackground(Color.yellow);
                    
                    VAmodbusMinor=1;
            	}
                 
                 
                int modbusMajorStatus = Integer.parseInt(vec.elementAt(122).toString()); 
                 
                int VAmodbusMajor=0;
                
                if((modbusMajorStatus==0)&&(modbusMajor==0))
                {
                    pSFrame.lbModbusMajor.setText("Good");
                    pSFrame.lbModbusMajor.setBackground(Color.green);
                }
                else
                {
                    pSFrame.lbModbusMajor.setText("Fail");
                    pSFrame.lbModbusMajor.setBackground(Color.red);
                
                    VAmodbusMajor=1;
                }
                		
              
                // For these device types, the Modbus result overrides the overall state. With no
                // Modbus fault, overallMajor and minorFailure are forced false even if earlier
                // checks set them.
                if(getDeviceType() == 30874
                    || getDeviceType() == 30858
                    || isAnyNEBSSystem()
                    || getDeviceType() == 30875
                    || getDeviceType() == 30876
                    || getDeviceType() == 30877
                    || getDeviceType() == 30731
                    || getDeviceType() == 30732
                    || getDeviceType() == 30733
                    || getDeviceType() == 768)
                {
           
					if (VAmodbusMajor!=0)
					{
                    	overallMajor=true;
					}
                	else if (VAmodbusMinor!=0)
                	{
                    	minorFailure=true;
                	}
					else
                	{
						overallMajor=false;
						minorFailure=false;
                        
                        //If the modbus failure has ended, need to reset the 
                        //overallMajor and minorFailure prevFailureList items
                        //so that the OVERALL SYSTEM will show normal and start a
                        //new iteration of logging
                        prevFailureList[0] = false;
                        prevFailureList[1] = false;
                        prevFailureList[2] = false;
                        prevFailureList[3] = false;
                        prevFailureList[4] = false;
                        prevFailureList[5] = false;
                        prevFailureList[6] = false;
                        prevFailureList[7] = false;
                        prevFailureList[8] = false;
                        prevFailureList[9] = false;
                        prevFailureList[10] = false;
                        prevFailureList[11] = false;
                        prevFailureList[12] = false;
                        prevFailureList[13] = false;
                        prevFailureList[14] = false;
                        prevFailureList[15] = false;
                        prevFailureList[16] = false;
                        prevFailureList[17] = false;
                        prevFailureList[18] = false;
                        prevFailureList[19] = false;
                        prevFailureList[20] = false;
                        prevFailureList[21] = false;
                        prevFailureList[22] = false;
                        prevFailureList[23] = false;
                        prevFailureList[24] = false;
                        prevFailureList[25] = false;
                        prevFailureList[26] = false;
                        prevFailureList[27] = false;
                         
                	}
                }
                
            }
            
            
            // Major takes priority over Minor. Parameters are logged at most once per log
            // interval, except on the first poll.
            if(overallMajor)
            {
                pSFrame.lbOverSys.setText("Major");
    	        pSFrame.lbOverSys.setBackground(Color.red);
                
                Date nowTime = new Date();	    		
		prevFailureList[27]=true;                
                if((nowTime.compareTo(logTimeInterval)>= 0)||firstPollIteration)
                {
                    logParams();
                    updateLogTimeInterval(nowTime);
                }			
                
                
            }
            else if (minorFailure)
            {
                pSFrame.lbOverSys.setText("Minor");
    	    	pSFrame.lbOverSys.setBackground(Color.yellow);
			
                Date nowTime = new Date();	    		
                
                prevFailureList[26]=true;
                
                if ((nowTime.compareTo(logTimeInterval)>= 0)||firstPollIteration)
                {
                    logParams();
    	            updateLogTimeInterval(nowTime);
                }
            }
            else
            {
                pSFrame.lbOverSys.setText("Normal");
    	    	pSFrame.lbOverSys.setBackground(Color.green);
                
                Date nowTime = new Date();	    		
		prevFailureList[26] = false;
                prevFailureList[27] = false;
                // "Normal" is logged only once every latch is clear and the log interval has
                // passed, or on the first poll.
                if(allFailuresResolved())
                {
                    if ((nowTime.compareTo(logTimeInterval)>= 0)||firstPollIteration)
                    {
                        writeToFailLogFile("Overall System\t\tNormal\t\t",nowTime);
                    
                        logParams();
                        updateLogTimeInterval(nowTime);
                    }
                }	    		
            }
            
            // logFailures runs after the latches are updated and before firstPollIteration is
            // cleared.
            logFailures();
            firstPollIteration=false;
            
            
            // minorFailure is a field, so it is cleared every poll and must be set again by the
            // next poll.
            minorFailure=false;
            
            // Parameter slots 0 to 39 are emptied after logging, so stale values never carry into
            // the next poll. The BATT slots are written again on the next poll only while their
            // limit fields are both non-blank.
            paramData[39]="";paramData[38]="";paramData[37]="";paramData[36]="";
                paramData[35]="";paramData[34]="";paramData[33]="";paramData[32]="";
                paramData[31]="";paramData[30]="";paramData[29]="";paramData[28]="";paramData[27]="";
            paramData[26]="";paramData[25]="";paramData[24]="";paramData[23]="";paramData[22]="";
            paramData[21]="";paramData[20]="";paramData[19]="";	paramData[18]="";paramData[17]="";
            paramData[16]="";paramData[15]="";paramData[14]="";paramData[13]="";	paramData[12]="";
            paramData[11]="";	paramData[10]="";paramData[9]="";paramData[8]="";paramData[7]="";
            paramData[6]="";paramData[5]="";paramData[4]="";paramData[3]="";paramData[2]="";paramData[1]="";
            paramData[0]="";
        
            
        }
            
}
