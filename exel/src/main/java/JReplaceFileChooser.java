import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class JReplaceFileChooser extends JFileChooser 
{
	@Override public void approveSelection() 
	{
		File selectedFile = getSelectedFile();
		// The name must end in .txt, with the test ignoring case, or .txt is added. For example,
		// "data" becomes "data.txt" and "data.TXT" is kept as is.
		if(!selectedFile.getName().toLowerCase().endsWith(".txt")) 
		{
			File old = selectedFile;
			selectedFile = new File(old.getAbsolutePath() + ".txt"); // appends .txt when it is missing
			setSelectedFile(selectedFile); // selects the renamed file
		}
		// The existence check runs after the extension is added, so the user is warned about the
		// file that would really be overwritten.
		if(selectedFile!=null && selectedFile.exists()) // if the file is not null, however exists
		{
			// Any answer other than Yes, closing the dialog included, keeps the chooser open and
			// approves nothing.
			if(JOptionPane.showConfirmDialog(this, selectedFile.getAbsolutePath()+" already exists.\nDo you want to replace it?"/*A message*/,"Save As"/*Title*/,JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE/*Icon*/)!=JOptionPane.YES_OPTION)
				return;
		}
		super.approveSelection();
	}
}
