package exel.gui;

import java.awt.CheckboxGroup;
import java.awt.Frame;

/**
 * Frame holding a check box group; only the group is read by other classes.
 */
public class EnterIPFrame extends Frame {

    /**
     * Every call returns this one group, which is created with the frame.
     */
    private CheckboxGroup cbgIPAddress = new CheckboxGroup();

    public CheckboxGroup getCheckboxGroup() {
        return cbgIPAddress;
    }
}
