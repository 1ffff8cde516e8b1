/*
 * Shows several text lines on one button as labels stacked in a one-column grid, and passes the
 * enabled state and alignment on to every label.
 */
package norrezo.components;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;

public class MultiLineButton extends JButton {
  
  private static final long serialVersionUID = -5191716325258406413L;
  private JLabel[] line;
  
  public MultiLineButton(String... lines) {
    // The button's own text stays empty, so only the labels show.
    super("");
    setLayout(new GridLayout(lines.length,1));
    line = new JLabel[lines.length];
    for (int i=0; i<lines.length; ++i) {
      line[i] = new JLabel(lines[i]);
      add(line[i]);
    }
  }
  
  @Override
  public void setEnabled(boolean b) {
    super.setEnabled(b);
    for (JLabel label: line) label.setEnabled(b);
  }

  
  @Override
  public void setHorizontalAlignment(int alignment) {
    super.setHorizontalAlignment(alignment);
    for (JLabel label: line) label.setHorizontalAlignment(alignment);
  }
  
  
  public void setText(String... text) {
    // Only as many lines as both arrays have are set; extra strings are ignored and extra labels
    // keep their text.
    int length = Math.min(line.length, text.length);
    for (int i=0; i<length; ++i) {
      line[i].setText(text[i]);
    }
  }
}
