/*
 * Swing window that loads a spreadsheet chosen in a file dialog, shows its rows in a table and
 * writes the loaded data to a file chosen for saving. Opening runs ReadFile and then replaces the
 * shared column list and row map, which feed a new table model. Saving passes whatever row map is
 * current to WriteToPlist, so saving before any open passes the initial empty map. Every menu item
 * reports to the one actionPerformed, and one dialog instance is reused for every message.
 */
package excel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * 操作类
 */
public class ExcelToPlist extends JFrame implements ActionListener{
	
	//文件选择器
	private JFileChooser fileOpen;
	
	//菜单器
	private JMenuBar menu;
	
	//file menu
	private JMenu menuItem_File;
	
	//help menu
	private JMenu menuItem_Help;
	//file open 
	private JMenuItem menuItem_File_Open;
	//file save
	private JMenuItem menuItem_File_Save;
	//file save as
	private JMenuItem menuItem_File_SaveAs; 
	//file close
	private JMenuItem menuItem_File_Close;
	//help about
	private JMenuItem menuItem_Help_About;
	//滚动面板
	private JScrollPane scrollPanel;
	//表格
	private JTable table;
	
	//表格列名
	private ArrayList<String> arrayList;
	//内部数据集合
	private HashMap<String, Object> hashMap = new HashMap<String, Object>();
	//文件路径
	private String fileName;
	
	//信息框
	excelDialog ex;

	/**
	 * Builds the components only; main sets the size, title and visibility.
	 */
	public ExcelToPlist() {
		initSome();
	}
	
	/**
	 * 初始化一部分事件信息  
	 */
	private void initSome() {
		//初始文件选择器
		fileOpen = new JFileChooser();
		
		menu = new JMenuBar();
	    menuItem_File = new JMenu("文件");
	    menuItem_File_Close = new JMenuItem("关闭");
	    menuItem_File_Open = new JMenuItem("打开");
	    menuItem_File_Save = new JMenuItem("保存");
	    menuItem_File_SaveAs = new JMenuItem("另存为");
	    menuItem_Help = new JMenu("帮助");
	    menuItem_Help_About = new JMenuItem("关于");
	    
	    //初始化菜单栏
	    setJMenuBar(menu);
	    menu.add(menuItem_File);
	    menu.add(menuItem_Help);
	    
	    //添加item menu  	
	    menuItem_File.add(menuItem_File_Open);
	    menuItem_File.add(menuItem_File_Save);
	    menuItem_File.add(menuItem_File_SaveAs);
	    menuItem_File.add(menuItem_File_Close);
	    
	    menuItem_Help.add(menuItem_Help_About);
	    
	    //注册监听器
	    menuItem_File_Open.addActionListener(this);
	    menuItem_File_Save.addActionListener(this);
	    menuItem_File_SaveAs.addActionListener(this);
	    menuItem_File_Close.addActionListener(this);
	    menuItem_Help_About.addActionListener(this);
	    
	    //初始化 table
	    table = new JTable();
	    table.setGridColor(Color.BLUE);
	    table.setRowHeight(20);
	    //设置自动大小为 AUTO_RESIZE_OFF
	    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	    //初始化滚动面板
	    scrollPanel = new JScrollPane(table);
	    
	    //清空布局
	    setLayout(null);
	    //添加滚动面板
	    scrollPanel.setBounds(0, 0, 500, 450);	    
	    // With the null layout, the scroll panel keeps exactly the 500 by 450 bounds set above and
	    // does not follow the frame size.
	    add(scrollPanel);
	    
	    //信息框初始化
	    ex = new excelDialog(this, "", "");
	}
	/**
	 * The event source is matched by reference against each stored item. Close ends the JVM at
	 * once without saving.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == menuItem_File_Open) {
			System.out.print("open file ... ");
			openFile();
		} else if (e.getSource() == menuItem_File_Close) {
			System.exit(0);
		} else if (e.getSource() == menuItem_File_Save) {
			saveFile(true);
		} else if (e.getSource() == menuItem_File_SaveAs) {
			saveFile(false);
		} else if (e.getSource() == menuItem_Help_About) {
			showDiaLog("plist生成器 by 李明 ", "关于");
		}
	}
	
	/**
	 *打开文件 
	 */
	private void openFile() {
		// The one chooser serves both opening and saving, so its title, dialog type and filter are
		// set again on every call.
		fileOpen.setDialogTitle("打开文件");
		//类型：open dialog
		fileOpen.setDialogType(JFileChooser.OPEN_DIALOG);
		//后缀：.xls
		fileOpen.setFileFilter(new ExcelFileFilter(".xls"));
		//如果选择了确认按钮
		if(fileOpen.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			//获取选中的文件
			File openFile = fileOpen.getSelectedFile();
			//设置顶部标题
			setTitle(openFile.getName());
			//记录所选的文件名称
			fileName = openFile.getAbsolutePath();
			
			//读取文件内容
			ReadFile read = new ReadFile(fileName);
			// readFile catches its own exceptions, so an unreadable file still leaves empty or
			// partly filled collections, and the table is rebuilt from them.
			read.readFile();
			
			// These replace the shared references outright; a later save writes this map.
			setArrayList(read.getArrayCells());
			setHashMap(read.getHashMaps());
			
			
			ExcelTableModel tableModel = new ExcelTableModel(hashMap, arrayList);
			//设置表格模型
			table.setModel(tableModel);
		}
	}
	
	/**
	 * save file ops
	 * @param isSaveAs
	 * 是否为另存为
	 */
	private void saveFile(boolean isSaveAs) {
		fileOpen.setDialogTitle("保存文件");
		fileOpen.setDialogType(JFileChooser.SAVE_DIALOG);
		fileOpen.setFileFilter(new ExcelFileFilter(".plist"));
		if(fileOpen.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			System.out.print("save file .... " + fileOpen.getSelectedFile().toString());
			
			// From here on, fileName holds the save target instead of the opened spreadsheet's
			// path.
			fileName = fileOpen.getSelectedFile().toString();
			//写入内容
			try {
				// Only the constructor is called and no reference is kept; any exception it throws
				// is reported as a failed write.
				new WriteToPlist(hashMap, fileName);
				//提示操作完成
				showDiaLog("写入完成", "保存");
			} catch(Exception e) {
				//写入失败时提示
				e.printStackTrace();
				showDiaLog("写入失败", "保存");
			}
		}
		
	}
	
	public static void main(String[] args) {
		ExcelToPlist plist = new ExcelToPlist();
		plist.setVisible(true);
		// Bounds are set after the frame is shown, which moves it to 500,100 and sizes it 500 by
		// 500.
		plist.setBounds(500, 100, 500, 500);
		plist.setTitle("Plist文件读取器");
		plist.setResizable(false);
		plist.setDefaultCloseOperation(ExcelToPlist.EXIT_ON_CLOSE);
	}

	public ArrayList<String> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<String> arrayList) {
		this.arrayList = arrayList;
	}

	public HashMap<String, Object> getHashMap() {
		return hashMap;
	}

	public void setHashMap(HashMap<String, Object> hashMap) {
		this.hashMap = hashMap;
	}

	
	/**
	 * 显示信息框
	 * @param message
	 * 显示内容
	 * @param title
	 * 标题名称
	 */
	public void showDiaLog(String message, String title) {
		// The arguments are passed in title-then-message order. The dialog is modal, so this call
		// returns only after its OK button hides it.
		ex.showDialog(title, message);
	}
	
}
