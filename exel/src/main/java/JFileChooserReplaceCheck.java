import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class JFileChooserReplaceCheck extends JFileChooser 
{
  @Override public void approveSelection() {
    File f = getSelectedFile();
    // The name must end in .txt, with the test ignoring case. Otherwise .txt is added to the full
    // path, so "log" becomes "log.txt" while "log.TXT" is left alone.
    if(!f.getName().toLowerCase().endsWith(".txt")) // checks for .txt 
    {
    	File old = f;
    	f = new File(old.getAbsolutePath() + ".txt"); // appends .txt when it is missing
    	setSelectedFile(f); // selects the renamed file
    }
    // The existence check runs on the renamed file, so the overwrite prompt covers the name that
    // will really be used.
    if(f!=null && f.exists()) // if f is not null, however exists
    {
	  // Any answer other than Yes, closing the dialog included, returns without approving, which
	  // leaves the chooser open.
	  if(JOptionPane.showConfirmDialog(this, f.getAbsolutePath()+" already exists.\nDo you want to replace it?"/*A message*/,"Save As"/*Title*/,JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE/*Icon*/)!=JOptionPane.YES_OPTION)
	     return;
    }
    super.approveSelection();
  }
}
