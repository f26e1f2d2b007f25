package excel;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * 文件过滤器
 * 只显示文件夹和指定后缀的文件
 */
public class ExcelFileFilter extends FileFilter {

	//文件后缀，如 .xls
	private String suffix;

	public ExcelFileFilter(String suffix) {
		this.suffix = suffix;
	}

	@Override
	public boolean accept(File f) {
		// Folders stay visible so that the user can move through them.
		return f.isDirectory() || f.getName().endsWith(suffix);
	}

	@Override
	public String getDescription() {
		return "*" + suffix;
	}

}
