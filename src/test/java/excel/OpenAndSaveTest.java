/*
 * Builds real .xls workbooks with jxl in a temporary folder and reads them through ReadFile. It
 * then checks what the table model shows and how cells are keyed by header across sheets. It also
 * checks what an unreadable file gives, what the file filter accepts, and that the plist from
 * WriteToPlist parses back with escaped text restored. readXls is the shared setup for the three
 * tests that need a workbook.
 */
package excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 文件 > 打开 and 文件 > 保存, as ExcelToPlist joins ReadFile, ExcelTableModel and WriteToPlist.
 */
public class OpenAndSaveTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Writes each table as a sheet with jxl; null leaves a cell empty. */
	private ReadFile readXls(String[][]... sheets) throws Exception {
		// The fixed name means each test can call this helper only once, since
		// TemporaryFolder.newFile refuses an existing name.
		File file = folder.newFile("data.xls");
		WritableWorkbook work = Workbook.createWorkbook(file);
		for (int i = 0; i < sheets.length; i++) {
			String[][] cells = sheets[i];
			// Index i keeps the sheets in argument order.
			WritableSheet sheet = work.createSheet("sheet" + i, i);
			for (int row = 0; row < cells.length; row++)
				for (int col = 0; col < cells[row].length; col++)
					if (cells[row][col] != null)
						sheet.addCell(new Label(col, row, cells[row][col]));
		}
		// jxl puts the cells into the file only on write, and close completes it; both must happen
		// before ReadFile opens it.
		work.write();
		work.close();
		ReadFile read = new ReadFile(file.getAbsolutePath());
		// The getters hold data only after readFile has run.
		read.readFile();
		return read;
	}

	@Test
	public void openShowsHeaderAsColumnsAndRowsAsRows() throws Exception {
		ReadFile read = readXls(new String[][] {
				{ "名称", "数量", "备注" },
				{ "a", "1", "x" },
				{ "b", "2", null } });
		ExcelTableModel model = new ExcelTableModel(read.getHashMaps(), read.getArrayCells());

		assertEquals(3, model.getColumnCount());
		assertEquals("名称", model.getColumnName(0));
		assertEquals("数量", model.getColumnName(1));
		assertEquals("备注", model.getColumnName(2));
		assertEquals(2, model.getRowCount());
		// Rows come from HashMap values, so their order is not fixed. b is the model row whose
		// first cell is "b", and 1 - b is the other; if row 0 holds "a", b is 1.
		int b = "b".equals(model.getValueAt(0, 0)) ? 0 : 1;
		assertEquals("2", model.getValueAt(b, 1));
		// The null cell is missing from the row map, so the model shows "".
		assertEquals("", model.getValueAt(b, 2));
		assertEquals("a", model.getValueAt(1 - b, 0));
		assertEquals("x", model.getValueAt(1 - b, 2));
	}

	@Test
	public void openPutsEachCellUnderItsOwnHeaderOnEverySheet() throws Exception {
		ReadFile read = readXls(
				new String[][] { { "名称", null, "数量" }, { "a", "x", "1" } },
				new String[][] { { "名称", "价格" }, { "b", "5" } });
		HashMap<?, ?> a = (HashMap<?, ?>) read.getHashMaps().get("a");
		HashMap<?, ?> b = (HashMap<?, ?>) read.getHashMaps().get("b");

		// The headers are merged across sheets without repeating "名称", and the blank header cell
		// is left out.
		assertEquals(Arrays.asList("名称", "数量", "价格"), read.getArrayCells());
		assertEquals("1", a.get("数量"));
		// The "x" under the blank header is not stored, so only "名称" and "数量" remain.
		assertEquals(2, a.size());
		assertEquals("5", b.get("价格"));
		assertEquals(2, b.size());
	}

	@Test
	public void openOfAFileThatIsNotXlsGivesAnEmptyTable() throws Exception {
		File file = folder.newFile("notes.xls");
		// readFile does not throw on these bytes; it leaves both the header list and the rows
		// empty.
		Files.write(file.toPath(), "not a workbook".getBytes("UTF-8"));
		ReadFile read = new ReadFile(file.getAbsolutePath());
		read.readFile();

		ExcelTableModel model = new ExcelTableModel(read.getHashMaps(), read.getArrayCells());
		assertEquals(0, model.getColumnCount());
		assertEquals(0, model.getRowCount());
	}

	@Test
	public void filterShowsFoldersAndFilesWithItsSuffix() throws Exception {
		ExcelFileFilter filter = new ExcelFileFilter(".xls");
		assertTrue(filter.accept(folder.newFolder("dir")));
		assertTrue(filter.accept(folder.newFile("a.xls")));
		assertFalse(filter.accept(folder.newFile("a.plist")));
	}

	@Test
	public void saveWritesEveryRowAsAWellFormedPlist() throws Exception {
		ReadFile read = readXls(new String[][] {
				{ "名称", "说明" },
				{ "k1", "a & b" },
				{ "k2", "<c>" } });
		// No .plist suffix is needed, because WriteToPlist uses the path as given.
		File plist = new File(folder.getRoot(), "out");
		new WriteToPlist(read.getHashMaps(), plist.getPath());

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Stops the parser from loading the DTD named in the DOCTYPE, so parsing needs no network.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// item(0) is the outer dict, because matches come in document order.
		Element root = (Element) factory.newDocumentBuilder().parse(plist)
				.getDocumentElement().getElementsByTagName("dict").item(0);
		HashMap<String, HashMap<String, String>> rows = new HashMap<String, HashMap<String, String>>();
		NodeList children = root.getChildNodes();
		String rowKey = null;
		for (int i = 0; i < children.getLength(); i++) {
			// Skips the whitespace text nodes between elements, so each key is paired with the
			// dict after it.
			if (!(children.item(i) instanceof Element))
				continue;
			Element child = (Element) children.item(i);
			if (child.getTagName().equals("key")) {
				rowKey = child.getTextContent();
				continue;
			}
			HashMap<String, String> row = new HashMap<String, String>();
			NodeList keys = child.getElementsByTagName("key");
			NodeList strings = child.getElementsByTagName("string");
			// Pairs the j-th key with the j-th string, which holds because WriteToPlist writes
			// them alternately.
			for (int j = 0; j < keys.getLength(); j++)
				row.put(keys.item(j).getTextContent(), strings.item(j).getTextContent());
			rows.put(rowKey, row);
		}

		assertEquals(2, rows.size());
		// The first column is also stored inside the row map, so "名称" equals the row key.
		assertEquals("k1", rows.get("k1").get("名称"));
		assertEquals("a & b", rows.get("k1").get("说明"));
		assertEquals("<c>", rows.get("k2").get("说明"));
	}

	@Test(expected = IOException.class)
	public void saveToAPathThatCannotBeWrittenFails() throws Exception {
		// The parent folder "missing" does not exist, so opening the stream fails with an
		// IOException. The empty map leaves nothing else to fail.
		new WriteToPlist(new HashMap<String, Object>(), new File(folder.getRoot(), "missing/out.plist").getPath());
	}

}
