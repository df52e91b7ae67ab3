import javax.swing.table.DefaultTableModel;

public class ParamHdrTableModel extends DefaultTableModel {
}
