/*
 * Creates the Modbus client and its window, passing the first command-line argument to the GUI if
 * given, then refreshes the window's tab and alarms each second.
 */
package brimeno;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Polls the PLC with a Timer instead of sleeping.
 */
public class BrimeNo {

    public static void main(String[] args)
    {
       modbusConnect m = new modbusConnect();
       GUI g;
       
       if (args.length > 0) {
           g = new GUI(m, args[0]);
       } else {
            g = new GUI(m);
       }
       Timer t = new Timer();
       g.setTitle("Alarm States");
       g.setVisible(true);
       
       
       // Runs at once, then every 1000 ms on the Timer's own non-daemon thread rather than the
       // Swing event thread, which keeps the JVM running after main returns.
       t.schedule(new TimerTask() {
            @Override
            public void run()
            {
                g.refreshTab1();
                g.refreshAlarms();
            }

       }, 0, 1000);                       
    }
}
