package norrezo.components;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.Border;

/**
 * <p>Titel: OvalButton</p>
 * <p>Beschreibung: Ermöglicht das Anzeigen von dynamischen ovalen Buttons</p>
 */
public class OvalButton
    extends JButton
{

  private static final long serialVersionUID = -5415920702171297274L;

  private boolean armable = true;





  public OvalButton()
  {
    initialize();
  }


  public OvalButton(String text)
  {
    super(text);
    initialize();
  }


  /**
   * Always passes false so the corners outside the oval stay transparent.
   */
  public void setOpaque(boolean isOpaque)
  {
    // immer false
    super.setOpaque(false);
  }

  public boolean isArmable() {
    return armable;
  }

  
  public void setArmable(boolean armable) {
    this.armable = armable;
  }

  
  protected void paintComponent(Graphics g)
  {

    // ganze Fläche mit Hintergrundfarben füllen
    Color bg = getPaintColor();
    Dimension size = getSize();
    g.setColor(bg);

    // Fläche etwas kleiner wegen den Ecken
    g.fillOval(3, 3, size.width - 7, size.height - 7);
    super.paintComponent(g);
  }


  protected void paintBorder(Graphics g)
  {

    Graphics2D g2 = (Graphics2D) g;
    Color bg = getPaintColor();
    Color lighter = bg.brighter();
    Color darker = bg.darker().darker();
    Color upper, lower;

    //Ermöglichung des gedrückt-Aussehens
    if (armable && this.getModel().isArmed())
    {
      upper = darker;
      lower = lighter;
    }
    else
    {
      upper = lighter;
      lower = darker;
    }

    Dimension size = getSize();
    // The stroke is a tenth of the smaller side, kept between 2.3 and 5 pixels.
    float brush = (float) (Math.min(size.getWidth(), size.height) / 10.0);

    if (brush < 2.3f) brush = 2.3f;
    if (brush > 5f) brush = 5f;

    // Farben für Border, Farbverlauf von oben nach unten
    Paint borderPaint = new GradientPaint(size.width / 2, 0, upper,
        size.width / 2, size.height, lower, false);
    /* Wert für Strichdicke: da die Breite des Buttons variabel ist gibt es
     * eine berechnung, die etwas abhängig von der breite und der Länge ist,
     * um bei büttons mit überlangen Texten keine allzudicke linien der border zu erhalten.
     */
    Stroke normal = new BasicStroke(brush, // width
        BasicStroke.CAP_BUTT,
        BasicStroke.JOIN_BEVEL);
    g2.setPaint(borderPaint);
    g2.setStroke(normal);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);

    /* das rechteck wird ebenfalls kleiner, damit die ecken gut aussehen*/
    g.drawOval(2, 2, size.width - 5, size.height - 5);
  }


  /**
   * Whatever border is passed, an empty one is used, as paintBorder draws the oval itself.
   */
  public void setBorder(Border border)
  {
    super.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
  }


  private void initialize()
  {
    // Content area filling is turned off so only the oval is painted.
    setBorder(null);
    setContentAreaFilled(false);
  }


  private Color getPaintColor()
  {
    Color color;

    /* ob der button überhaupt enabled ist, wird überprüft. ist er es nicht,
     * so wird er grau dargestellt.
     */
    if (this.getModel().isEnabled()) color = getBackground();
    else color = Color.lightGray;
    return color;
  }

}
