package excel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * 读取excel文件
 * 写入到HashMap　和　ArrayList
 */
public class ReadFile {

	//文件路径
	private String pathName;
	//列名
	private ArrayList<String> arrayCells;
	//keys :value
	private HashMap<String, Object> hashMaps;

	/**
	 * Both collections start empty and are filled only by readFile.
	 */
	public ReadFile(String pathName) {
		this.pathName = pathName;
		arrayCells = new ArrayList<String>(1);
		hashMaps = new HashMap<String, Object>(1);
	}


	/**
	 * 读取文件
	 * 写入之hashmap , arraylist
	 */
	public void readFile() {
		System.out.println(this.pathName);
		// Any exception is printed and dropped. Whatever was read before it stays in the
		// collections.
		try {
			File excelFile = new File(pathName);
			//获取文件信息
			Workbook work = Workbook.getWorkbook(excelFile); 	

			System.out.println("fileName :" + pathName);
			System.out.println("file sheet count :" + work.getSheets().length);

			//获取sheet 的个数  
			int sheetLength = work.getSheets().length;
			//循环读取
			for (int i = 0; i < sheetLength; i++) {
				///第i个sheet
				Sheet sheet = work.getSheet(i);
				//获取当前sheet 的行数 
				int row = sheet.getRows();
				//获取当前sheet的列数
				int col = sheet.getColumns();

				String value = "";
				//获取列的名称
				for (int j = 0; j < col; j++) {
					// Row 0 is the header row. jxl getCell takes column first, then row.
					Cell cell = sheet.getCell(j, 0);
					value = cell.getContents();
					// Empty header cells are skipped; a name already listed (from an earlier sheet) is not added again.
					if(!value.isEmpty() && !arrayCells.contains(value))
						arrayCells.add(value);
				}
				//写入数据

				//从第1行开始
				for (int j = 1; j < row; j++) {
					//hashmap : key:cell value
					HashMap<String, Object> hashs  = new HashMap<String, Object>();
					String keyItem = null;
					for (int k = 0; k < col; k++) {
						Cell cell = sheet.getCell(k, j);
						//判断是否为空，如果为空，则不保存，进入下一次循环
						if(cell.getContents().isEmpty()){
							// An empty cell leaves no entry in the row map.
							continue;
						}
						//获取每个单元格的值
						String cellStr = cell.getContents();
						//如果为第一列，即为第一个key,
						//所用存在 key 的数据的第一列代表index, 
						if(k == 0)
							keyItem = cellStr;
						// The first-column value is stored inside the row map as well as being
						// used as the row key. A column whose header cell is empty is not stored.
						String header = sheet.getCell(k, 0).getContents();
						if(!header.isEmpty())
							hashs.put(header, cellStr);
					}
					// A later row with the same first-column value replaces an earlier one. Rows
					// with an empty first column go under the null key.
					hashMaps.put(keyItem, hashs);
				}
			}
			//关闭当前工作簿
			work.close();
			System.out.println("列 ：" + getArrayCells().size());
			for (int i = 0; i < getArrayCells().size(); i++) {
				System.out.print("key :" + getArrayCells().get(i) + "\n ");
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}


	public ArrayList<String> getArrayCells() {
		return arrayCells;
	}


	public void setArrayCells(ArrayList<String> arrayCells) {
		this.arrayCells = arrayCells;
	}


	public HashMap<String, Object> getHashMaps() {
		return hashMaps;
	}


	public void setHashMaps(HashMap<String, Object> hashMaps) {
		this.hashMaps = hashMaps;
	}
	

}
