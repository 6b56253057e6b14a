/*
 * Forwards each change to a Swing text field's document to an InputSink, passing the field's whole
 * current text rather than the edited range. The stored FormContext is never read here.
 */
package com.android.mltcode.paycertificationapi;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextFieldSyncListener implements DocumentListener {
    public final FormContext formContext;
    public final InputSink inputSink;
    public final JTextField textField;

    public TextFieldSyncListener(FormContext context, InputSink sink, JTextField field) {
        this.formContext = context;
        this.inputSink = sink;
        this.textField = field;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        inputSink.onTextChanged(textField.getText());
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        inputSink.onTextChanged(textField.getText());
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        // Swing fires this for attribute changes, so the sink can receive text identical to the
        // previous call.
        inputSink.onTextChanged(textField.getText());
    }
}
