/*
 * Forwards each combo box action event to the presenter by passing the box's currently selected
 * item, cast to X0o0xo.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import org.apache.log4j.X0o0xo;

public class ComboBoxSelectionListener implements ActionListener {
	public final SelectionOwner owner;
	public final SelectionPresenter presenter;
	public final JComboBox comboBox;

	public ComboBoxSelectionListener(SelectionOwner owner,
			SelectionPresenter presenter, JComboBox comboBox) {
		this.owner = owner;
		this.presenter = presenter;
		this.comboBox = comboBox;
	}

	public void actionPerformed(ActionEvent e) {
		// The cast throws ClassCastException if the selected item has another type, and a null
		// selection is passed on as null.
		presenter.select((X0o0xo) comboBox.getSelectedItem());
	}
}
