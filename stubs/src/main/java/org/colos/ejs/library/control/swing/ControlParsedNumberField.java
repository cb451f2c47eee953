// Stands in for the framework's ControlParsedNumberField: a text field that shows its variable and, on
// Enter, puts a number typed into it in that variable.
package org.colos.ejs.library.control.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

public class ControlParsedNumberField extends ControlElement {
  private final JTextField field = new JTextField();

  public ControlParsedNumberField() {
    field.addKeyListener(new KeyAdapter() {
      @Override
      public void keyTyped(KeyEvent event) {
        if (event.getKeyChar() != '\n') blockVariable();
      }
    });
    field.addActionListener(event -> {
      double value;
      try {
        value = Double.parseDouble(field.getText().trim());
      } catch (NumberFormatException exc) {
        return; // left for the user to correct
      }
      variableChanged(value);
    });
  }

  @Override
  public Object getObject() { return field; }

  @Override
  protected void apply(String property) {
    switch (property) {
      case "value" -> field.setText(str(property));
      case "columns" -> field.setColumns((int) num(property, 0));
      case "variable", "format" -> {
        if (str("variable") != null) {
          String pattern = str("format") == null ? "0.####" : str("format");
          field.setText(new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT)).format(num("variable", 0)));
        }
      }
      default -> super.apply(property);
    }
  }
}
