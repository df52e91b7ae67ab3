/*
 * Behaves the same as ButtonActionListener: when the action fires, it disposes the SysDiagDlg it
 * was constructed with and keeps no other state.
 */
package exel.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

    class ButtonActionListener2 implements ActionListener {
        final SysDiagDlg dialog;
        
        ButtonActionListener2(SysDiagDlg sysDiag) {
            dialog = sysDiag;
        }
        
        public void actionPerformed(ActionEvent e) {
            dialog.dispose();
        }
    }
