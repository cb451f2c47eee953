// Stands in for the framework's ControlLabel: a label whose "$\name$" shows that Greek letter.
package org.colos.ejs.library.control.swing;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;

import org.colos.ejs.library.control.ControlElement;

public class ControlLabel extends ControlElement {
  private static final Pattern GREEK_NAME = Pattern.compile("\\$\\\\(\\w+)\\$");
  private static final List<String> GREEK = List.of("alpha", "beta", "gamma", "delta", "epsilon", "zeta", "eta", "theta",
      "iota", "kappa", "lambda", "mu", "nu", "xi", "omicron", "pi", "rho", "sigma", "tau", "upsilon", "phi", "chi", "psi", "omega");
  private final JLabel label = new JLabel();

  @Override
  public Object getObject() { return label; }

  @Override
  protected void apply(String property) {
    if (!property.equals("text")) super.apply(property);
    else label.setText(GREEK_NAME.matcher(str(property)).replaceAll(found -> {
      int letter = GREEK.indexOf(found.group(1));
      // the Greek small letters start at alpha; final sigma stands between rho and sigma
      return letter < 0 ? Matcher.quoteReplacement(found.group()) : String.valueOf((char) (0x3B1 + letter + (letter > 16 ? 1 : 0)));
    }));
  }
}
