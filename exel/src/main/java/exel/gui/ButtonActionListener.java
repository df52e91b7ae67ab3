/*
 * An action listener that disposes the SysDiagDlg it was given when the action fires, for example
 * a button click, and holds no other state.
 */
package exel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

    class ButtonActionListener implements ActionListener {
        final SysDiagDlg dialog;
        
        ButtonActionListener(SysDiagDlg sysDiag) {
            dialog = sysDiag;
        }
        
        public void actionPerformed(ActionEvent e) {
            dialog.dispose();
        }
    }
