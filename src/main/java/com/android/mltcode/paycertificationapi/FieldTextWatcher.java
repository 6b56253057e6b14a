/*
 * Forwards every edit to a Swing text field's document to a presenter as the field's whole current
 * text. Each of the three DocumentListener callbacks ignores the event details and reads
 * textField.getText() instead.
 */
package com.android.mltcode.paycertificationapi;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class FieldTextWatcher implements DocumentListener {

    public final SelectionOwner controller;
    public final SelectionPresenter listener;
    public final JTextField textField;

    public FieldTextWatcher(
            SelectionOwner controller,
            SelectionPresenter listener,
            JTextField textField) {
        this.controller=controller;
        this.listener=listener;
        this.textField=textField;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        listener.onTextChanged(textField.getText());
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        listener.onTextChanged(textField.getText());
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        // Swing fires this for attribute changes, so the presenter may get the same text it
        // already had.
        listener.onTextChanged(textField.getText());
    }

}
