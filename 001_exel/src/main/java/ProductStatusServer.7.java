import exel.gui.ProductStatusFrame;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * This class reads fixed positions out of the SM2 data vector, shows them on a ProductStatusFrame,
 * and fills paramData for the columns selected in hdrRenderer. The LL_* constants index both
 * hdrRenderer and paramData, so both arrays must be at least as long as the largest of them.
 */
public class ProductStatusServer implements java.lang.Runnable{

   ProductStatusFrame pSFrame = null;

   private HeaderRenderer[] hdrRenderer;

   private Object [] paramData = null;
   private  static final int LL_INV_VOLT;
   private  static final int LL_INV_CURR;
   private  static final int LL_INV_FREQ;
   private  static final int LL_OUT_VA;
   private  static final int LL_UTIL_VOLT;
   private  static final int LL_UTIL_CURR;
   private  static final int LL_UTIL_FREQ;
   private  static final int LL_OUT_ACV;

   // Shows the line-to-line readings and colours each label by whether the
   // value lies inside the low/high limits entered in the frame.
   public void SM2_changeLineToLineComponents(Vector receiveFromSM2)
   {
      int   data;
      double dataF;
      String s, t;
      double highRangeD;
      double lowRangeD;
      String highRange = null;
      String lowRange = null;
      DecimalFormat decForm = new DecimalFormat("0.0");

      s = new String();
      t = new String();

      // The line-to-line value is the sum of the two phase readings at indexes 66 and 78.
      // receiveFromSM2 must hold at least 83 elements, each an integer string, or this method
      // throws before any label is updated.
      data = Integer.parseInt (receiveFromSM2.elementAt (66).toString()) +
              Integer.parseInt (receiveFromSM2.elementAt (78).toString());

      // s is computed before the limit check so the same string is both displayed and stored in
      // paramData.
      s = "" + data;
      highRange = pSFrame.getInvVoltLowLField().getText().trim();
      lowRange = pSFrame.getInvVoltHighLField().getText().trim();
      // Both limit fields must be non-blank for the reading to be checked. Otherwise the label
      // shows "N/A" in yellow and paramData for this slot keeps its previous value.
      if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
      {
         try
         {
            highRangeD = Double.parseDouble(highRange);
         }
         catch(NumberFormatException nfe)
         {
            // An unparseable "Low" field falls back to data + 1, which always fails the
            // lower-bound test and marks the reading red. The field is only parsed when non-blank,
            // so this fallback never fires for empty text.
            highRangeD = (double) (data + 1);
         }

         try
         {
            lowRangeD = Double.parseDouble(lowRange);
         }
         catch(NumberFormatException nfe)
         {
            // An unparseable "High" field falls back to 0, which fails the upper-bound test for
            // any positive reading and marks it red.
            lowRangeD = 0;
         }
         pSFrame.getInvVoltLLabel().setText(s);
         // The value read from the "Low" field lands in highRangeD and the "High" field in
         // lowRangeD, so this test is effectively low <= data <= high. Swapping either the field
         // reads or the comparison alone turns every reading red.
         if(!(data >= highRangeD && data <= lowRangeD))
         {
            pSFrame.getInvVoltLLabel().setBackground(Color.red);
            // paramData receives the displayed string only while this column's header checkbox is
            // selected, and an empty string otherwise. This happens whether the reading is in or
            // out of range.
            if(hdrRenderer[LL_INV_VOLT].check.isSelected() == true)
               paramData[LL_INV_VOLT] = (Object) s;
            else
               paramData[LL_INV_VOLT] = "";
         }
         else
         {
            pSFrame.getInvVoltLLabel().setBackground(Color.green);
            if(hdrRenderer[LL_INV_VOLT].check.isSelected() == true)
               paramData[LL_INV_VOLT] = (Object) s;
            else
               paramData[LL_INV_VOLT] = "";
         }
      }
      else
      {
         pSFrame.getInvVoltLLabel().setText("N/A");
         pSFrame.getInvVoltLLabel().setBackground(Color.yellow);
      }

      // The same sum-of-two-phases rule applies to current, using indexes 67 and 79.
      data = Integer.parseInt(receiveFromSM2.elementAt(67).toString()) +
             Integer.parseInt(receiveFromSM2.elementAt(79).toString());

      s = "" + data;
      highRange = pSFrame.getInvCurrLowLField().getText().trim();
      lowRange = pSFrame.getInvCurrHighLField().getText().trim();
      if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
      {
         try
         {
            highRangeD = Double.parseDouble(highRange);
         }
         catch(NumberFormatException nfe)
         {
            highRangeD = (double) (data + 1);
         }

         try
         {
            lowRangeD = Double.parseDouble(lowRange);
         }
         catch(NumberFormatException nfe)
         {
            lowRangeD = 0;
         }
         pSFrame.getInvCurrLLabel().setText(s);
         if(!(data >= highRangeD && data <= lowRangeD))
         {
            pSFrame.getInvCurrLLabel().setBackground(Color.red);
            if(hdrRenderer[LL_INV_CURR].check.isSelected() == true)
               paramData[LL_INV_CURR] = (Object) s;
            else
               paramData[LL_INV_CURR] = "";
         }
         else
         {
            pSFrame.getInvCurrLLabel().setBackground(Color.green);
            if(hdrRenderer[LL_INV_CURR].check.isSelected() == true)
               paramData[LL_INV_CURR] = (Object) s;
            else
               paramData[LL_INV_CURR] = "";
         }
      }
      else
      {
         pSFrame.getInvCurrLLabel().setText("N/A");
         pSFrame.getInvCurrLLabel().setBackground(Color.yellow);
      }

      // Frequency is the mean of the two phase values, each scaled by 1/10. For example, 600 and
      // 602 give (60.0 + 60.2) / 2 = 60.1.
      dataF =  ( (  (double) Double.parseDouble(receiveFromSM2.elementAt(69).toString()) / 10
                )+(double) Double.parseDouble(receiveFromSM2.elementAt(81).toString()) / 10
               )/2;

      s = " ";
      // With the "0.0" pattern the value has one decimal place. 60.15 displays as "60.2" under
      // DecimalFormat's default half-even rounding, but the range check uses the unrounded dataF.
      s = decForm.format(dataF);

      highRange = pSFrame.getInvFreqLowLField().getText().trim();
      lowRange = pSFrame.getInvFreqHighLField().getText().trim();
      if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
      {
         try
         {
            highRangeD = Double.parseDouble(highRange);
         }
         catch(NumberFormatException nfe)
         {
            // For fractional readings the fallback is dataF + 1, not an integer sum, so it still
            // sits above the reading and forces red.
            highRangeD = (dataF + 1);
         }
         try
         {
            lowRangeD = Double.parseDouble(lowRange);
         }
         catch(NumberFormatException nfe)
         {
            lowRangeD = 0;
         }
         pSFrame.getInvFreqLLabel().setText(s);
         if(!(dataF >= highRangeD && dataF <= lowRangeD))
         {
           pSFrame.getInvFreqLLabel().setBackground(Color.red);
           if(hdrRenderer[LL_INV_FREQ].check.isSelected() == true)
               paramData[LL_INV_FREQ] = (Object) s;
            else
               paramData[LL_INV_FREQ] = "";
         }
         else
         {
           pSFrame.getInvFreqLLabel().setBackground(Color.green);
           if(hdrRenderer[LL_INV_FREQ].check.isSelected() == true)
               paramData[LL_INV_FREQ] = (Object) s;
            else
               paramData[LL_INV_FREQ] = "";
         }
      }
      else
      {
         pSFrame.getInvFreqLLabel().setText("N/A");
         pSFrame.getInvFreqLLabel().setBackground(Color.yellow);
      }

      // Utility voltage uses indexes 64 and 76. The same index pairs (65/77 for current, 70/82 for
      // AC volts) are reused by the VA calculation below, so changing one index here also needs
      // the matching change there.
      data = Integer.parseInt(receiveFromSM2.elementAt(64).toString()) +
         Integer.parseInt(receiveFromSM2.elementAt(76).toString());

      s = "" + data;

      highRange = pSFrame.getUtilVoltLowLField().getText().trim();
      lowRange = pSFrame.getUtilVoltHighLField().getText().trim();
      if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
      {
         try
         {
            highRangeD = Double.parseDouble(highRange);
         }
         catch(NumberFormatException nfe)
         {
            highRangeD = (double) (data + 1);
         }

         try
         {
            lowRangeD = Double.parseDouble(lowRange);
         }
         catch(NumberFormatException nfe)
         {
            lowRangeD = 0;
         }
         pSFrame.getUtilVoltLLabel().setText(s);
         if(!(data >= highRangeD && data <= lowRangeD))
         {
            pSFrame.getUtilVoltLLabel().setBackground(Color.red);
            if(hdrRenderer[LL_UTIL_VOLT].check.isSelected() == true)
               paramData[LL_UTIL_VOLT] = (Object) s;
            else
               paramData[LL_UTIL_VOLT] = "";
         }
         else
         {
            pSFrame.getUtilVoltLLabel().setBackground(Color.green);
            if(hdrRenderer[LL_UTIL_VOLT].check.isSelected() == true)
               paramData[LL_UTIL_VOLT] = (Object) s;
            else
               paramData[LL_UTIL_VOLT] = "";
         }
      }
      else
      {
         pSFrame.getUtilVoltLLabel().setText("N/A");
         pSFrame.getUtilVoltLLabel().setBackground(Color.yellow);
      }

      data = Integer.parseInt(receiveFromSM2.elementAt(65).toString()) +
             Integer.parseInt(receiveFromSM2.elementAt(77).toString());

      s = "" + data;
      highRange = pSFrame.getUtilCurrLowLField().getText().trim();
      lowRange = pSFrame.getUtilCurrHighLField().getText().trim();
      if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
      {
         try
         {
            highRangeD = Double.parseDouble(highRange);
         }
         catch(NumberFormatException nfe)
         {
            highRangeD = (double) (data + 1);
         }

         try
         {
            lowRangeD = Double.parseDouble(lowRange);
         }
         catch(NumberFormatException nfe)
         {
            lowRangeD = 0;
         }

         pSFrame.getUtilCurrLLabel().setText(s);
         if(!(data >= highRangeD && data <= lowRangeD))
         {
            pSFrame.getUtilCurrLLabel().setBackground(Color.red);
            if(hdrRenderer[LL_UTIL_CURR].check.isSelected() == true)
               paramData[LL_UTIL_CURR] = (Object) s;
            else
               paramData[LL_UTIL_CURR] = "";
         }
         else
         {
            pSFrame.getUtilCurrLLabel().setBackground(Color.green);
            if(hdrRenderer[LL_UTIL_CURR].check.isSelected() == true)
               paramData[LL_UTIL_CURR] = (Object) s;
            else
               paramData[LL_UTIL_CURR] = "";
         }
      }
      else
      {
          pSFrame.getUtilCurrLLabel().setText("N/A");
         pSFrame.getUtilCurrLLabel().setBackground(Color.yellow);
      }

      // Utility frequency uses indexes 68 and 80 and follows the same averaging rule as inverter
      // frequency.
      dataF =   ((  (double) Double.parseDouble(receiveFromSM2.elementAt(68).toString()) /10
                )+(double) Double.parseDouble(receiveFromSM2.elementAt(80).toString()) /10
               )/2;

      s = " ";
      s = decForm.format(dataF);

      highRange = pSFrame.getUtilFreqLowLField().getText().trim();
      lowRange = pSFrame.getUtilFreqHighLField().getText().trim();
      if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
      {
         try
         {
            highRangeD = Double.parseDouble(highRange);
         }
         catch(NumberFormatException nfe)
         {
            highRangeD = (dataF + 1);
         }

         try
         {
            lowRangeD = Double.parseDouble(lowRange);
         }
         catch(NumberFormatException nfe)
         {
            lowRangeD = 0;
         }

         pSFrame.getUtilFreqLLabel().setText(s);
         if(!(dataF >= highRangeD && dataF <= lowRangeD))
         {
           pSFrame.getUtilFreqLLabel().setBackground(Color.red);
           if(hdrRenderer[LL_UTIL_FREQ].check.isSelected() == true)
               paramData[LL_UTIL_FREQ] = (Object) s;
           else
               paramData[LL_UTIL_FREQ] = "";
         }
         else
         {
           pSFrame.getUtilFreqLLabel().setBackground(Color.green);
           if(hdrRenderer[LL_UTIL_FREQ].check.isSelected() == true)
               paramData[LL_UTIL_FREQ] = (Object) s;
           else
               paramData[LL_UTIL_FREQ] = "";
         }
      }
      else
      {
         pSFrame.getUtilFreqLLabel().setText("N/A");
         pSFrame.getUtilFreqLLabel().setBackground(Color.yellow);
      }


      data = Integer.parseInt(receiveFromSM2.elementAt(70).toString()) +
             Integer.parseInt(receiveFromSM2.elementAt(82).toString());

      s = "" + data;
      highRange = pSFrame.getOutACVLowLField().getText().trim();
      lowRange = pSFrame.getOutACVHighLField().getText().trim();
      if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
      {
         try
         {
            highRangeD = Double.parseDouble(highRange);
         }
         catch(NumberFormatException nfe)
         {
            highRangeD = (double) (data + 1);
         }

         try
         {
            lowRangeD = Double.parseDouble(lowRange);
         }
         catch(NumberFormatException nfe)
         {
            lowRangeD = 0;
         }
         pSFrame.getOutACVLLabel().setText(s);
         if(!(data >= highRangeD && data <= lowRangeD))
         {
            pSFrame.getOutACVLLabel().setBackground(Color.red);
            if(hdrRenderer[LL_OUT_ACV].check.isSelected() == true)
               paramData[LL_OUT_ACV] = (Object) s;
            else
               paramData[LL_OUT_ACV] = "";
         }
         else
         {
            pSFrame.getOutACVLLabel().setBackground(Color.green);
            if(hdrRenderer[LL_OUT_ACV].check.isSelected() == true)
               paramData[LL_OUT_ACV] = (Object) s;
            else
               paramData[LL_OUT_ACV] = "";
         }
      }
      else
      {
         pSFrame.getOutACVLLabel().setText("N/A");
         pSFrame.getOutACVLLabel().setBackground(Color.yellow);
      }


        // These three locals are initialised here and are not read anywhere below in this method.
        double utilKVAVal = 0;
        double utilKVArVal = 0;
        double utilLagPFVal = 0;

        // Output VA is the sum of two products, (elements 67 + 65) * element 70 and (elements 79 +
        // 77) * element 82. For example, (10 + 2) * 120 + (8 + 1) * 118 = 1440 + 1062 = 2502. Each
        // product is formed in int before widening to double, so very large readings can overflow
        // before the conversion.
        dataF =  (double) ((Integer.parseInt(receiveFromSM2.elementAt(67).toString()) +
                Integer.parseInt(receiveFromSM2.elementAt(65).toString())
                ) *
                Integer.parseInt(receiveFromSM2.elementAt(70).toString()) ) +
                (Integer.parseInt(receiveFromSM2.elementAt(79).toString()) +
                Integer.parseInt(receiveFromSM2.elementAt(77).toString())) *
                Integer.parseInt(receiveFromSM2.elementAt(82).toString());

        s = " ";

        // A negative product is clamped to 0 before formatting and before the range check, so
        // negative totals display as "0.0".
        if(dataF < 0)
          dataF = 0;

        s = decForm.format(dataF);

        highRange = pSFrame.getOutputVALowLField().getText().trim();
        lowRange = pSFrame.getOutputVAHighLField().getText().trim();
        if(highRange.trim().compareTo("") != 0 && lowRange.trim().compareTo("") != 0)
        {
          try
          {
             highRangeD = Double.parseDouble(highRange);
          }
          catch(NumberFormatException nfe)
          {
            highRangeD = (dataF + 1);
          }

          try
          {
            lowRangeD = Double.parseDouble(lowRange);
          }
          catch(NumberFormatException nfe)
          {
            lowRangeD = 0;
          }
          pSFrame.getOutputVALLabel().setText(s);
          if(!(dataF >= highRangeD && dataF <= lowRangeD))
          {
            pSFrame.getOutputVALLabel().setBackground(Color.red);
            if(hdrRenderer[LL_OUT_VA].check.isSelected() == true)
              paramData[LL_OUT_VA] = (Object) s;
            else
              paramData[LL_OUT_VA] = "";
          }
          else
          {
            pSFrame.getOutputVALLabel().setBackground(Color.green);
            if(hdrRenderer[LL_OUT_VA].check.isSelected() == true)
               paramData[LL_OUT_VA] = (Object) s;
            else
               paramData[LL_OUT_VA] = "";
          }
        }
        else
        {
          pSFrame.getOutputVALLabel().setText("N/A");
          pSFrame.getOutputVALLabel().setBackground(Color.yellow);
        }

    }

}
