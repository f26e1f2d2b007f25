package excel;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

/**
 * 表格模型
 * 列名来自 ArrayList，每一行来自 HashMap 的一个值
 */
public class ExcelTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	//列名
	private ArrayList<String> arrayList;
	//行数据：列名 -> 单元格内容
	private ArrayList<HashMap<?, ?>> rows;

	public ExcelTableModel(HashMap<String, Object> hashMap, ArrayList<String> arrayList) {
		this.arrayList = arrayList;
		rows = new ArrayList<HashMap<?, ?>>(hashMap.size());
		// Each value is one row's map from header name to cell text, as ReadFile builds it.
		for (Object row : hashMap.values()) {
			rows.add((HashMap<?, ?>) row);
		}
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return arrayList.size();
	}

	@Override
	public String getColumnName(int column) {
		return arrayList.get(column);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object value = rows.get(rowIndex).get(arrayList.get(columnIndex));
		//空单元格显示为空白
		return value == null ? "" : value;
	}

}
