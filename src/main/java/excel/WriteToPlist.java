/*
 * Writes rows as a UTF-8 Apple property-list XML file. The outer dict maps each row key to an
 * inner dict built from that row's map. Every key and value goes through escape first.
 * try-with-resources closes the writer even when a write fails.
 */
package excel;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * 写入plist文件
 * 每一行写成一个 key 和一个 dict
 */
public class WriteToPlist {

	/**
	 * 写入文件，fileName 按原样使用
	 */
	public WriteToPlist(HashMap<String, Object> hashMap, String fileName) throws IOException {
		// A failed write is passed on to the caller, which tells the user.
		try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8"))) {
			out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			out.write("<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n");
			out.write("<plist version=\"1.0\">\n");
			out.write("<dict>\n");
			for (Map.Entry<String, Object> row : hashMap.entrySet()) {
				//行的key：第一列的值
				out.write("\t<key>" + escape(row.getKey()) + "</key>\n");
				out.write("\t<dict>\n");
				// Each value must be a HashMap, or the cast throws. Cells come out in HashMap
				// order, not sheet column order.
				for (Map.Entry<?, ?> cell : ((HashMap<?, ?>) row.getValue()).entrySet()) {
					out.write("\t\t<key>" + escape(cell.getKey()) + "</key>\n");
					out.write("\t\t<string>" + escape(cell.getValue()) + "</string>\n");
				}
				out.write("\t</dict>\n");
			}
			out.write("</dict>\n");
			out.write("</plist>\n");
		}
	}

	/**
	 * XML 转义
	 */
	private static String escape(Object text) {
		// & is replaced first so the & inside &lt; and &gt; is not escaped twice; "a & <b>"
		// becomes "a &amp; &lt;b&gt;". A null becomes the text "null".
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
