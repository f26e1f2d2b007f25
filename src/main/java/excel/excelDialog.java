/*
 * Wraps one modal dialog that holds a message label and an OK button, built hidden with fixed
 * pixel bounds. showDialog retitles it, sets the text and shows it, blocking the caller until the
 * OK handler hides it again for reuse.
 */
package excel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class excelDialog implements ActionListener {

	private JDialog dialog = null;
	
	private JButton buttonOk = null;
	private JLabel label = null;
	
	public excelDialog(JFrame frame, String title, String content) {
		//初始化对话框
		dialog = new JDialog(frame, title, true);
		//确定按钮
		buttonOk = new JButton("确定");
		//信息显示
		label = new JLabel(content);
		
		//注册按钮点击事件
		buttonOk.addActionListener(this);
		
		//清空布局
		dialog.setLayout(null);
		//添加按钮
		dialog.add(buttonOk);
		//添加label
		dialog.add(label);
		//设置位置
		label.setBounds(50, 0, 200, 100);
		//设置位置
		buttonOk.setBounds(100, 100, 80, 50);
		//设置大小
		dialog.setBounds(600, 200, 300, 200);
	}

	public void showDialog(String title, String message) {
		dialog.setTitle(title);
		label.setText(message);
		dialog.setVisible(true);
	}
	/**
	 * 点击事件
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Hiding rather than disposing keeps the dialog ready for the next showDialog call.
		if(e.getSource() == buttonOk) {
			dialog.setVisible(false);
		}
	}

}
