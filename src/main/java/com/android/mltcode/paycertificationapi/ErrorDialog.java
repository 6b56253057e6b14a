/*
 * Builds a dialog titled Error that shows the given message in a centered panel above a single Ok
 * button, whose clicks go to an OkButtonListener holding this dialog.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ErrorDialog extends BaseDialog {

	public ErrorDialog(JFrame parent, String error) {
		super(parent, "Error", true);
		AbstractButton okButton = new JButton("Ok");
		okButton.addActionListener(new OkButtonListener(this));

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout());

		buttonPane.add(okButton);

		JPanel contentPane = new JPanel();
		contentPane.setLayout(new GridBagLayout());

		addMessage(error, contentPane);

		getContentPane().add(contentPane, BorderLayout.CENTER);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		// Kept last so both panels are already in the content pane when the layout is finished.
		finishLayout();
	}

}
