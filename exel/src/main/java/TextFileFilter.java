import java.io.File;

import javax.swing.filechooser.FileFilter;

/** File chooser filter for text files: folders and names ending in .txt. */
public class TextFileFilter extends FileFilter {

    public boolean accept(File f) {
        // Case is ignored, so NOTES.TXT passes; folders pass so they can be opened.
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".txt");
    }

    public String getDescription() {
        return "Text Files (*.txt)";
    }
}
