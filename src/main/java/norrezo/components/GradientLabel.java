/*
 * Paints a gradient under the label's normal text and icon, drawn on a copy of the graphics
 * context so the paint setting does not carry over into the label's own painting.
 */
package norrezo.components;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Label painted with a horizontal gradient from its background to a slightly darker tone.
 */
public class GradientLabel extends JLabel {

    private static final long serialVersionUID = -2306541384120926113L;

    public GradientLabel() {
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    }

    @Override
    protected void paintComponent(Graphics g) {
        Color bg = getBackground();
        // Each channel is scaled by 9/10 in integer arithmetic, e.g. background (200, 100, 50)
        // gives the shade (180, 90, 45).
        Color shade = new Color(bg.getRed() * 9 / 10, bg.getGreen() * 9 / 10, bg.getBlue() * 9 / 10);
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setPaint(new GradientPaint(0, 0, bg, getWidth(), 0, shade));
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.dispose();
        super.paintComponent(g);
    }
}
