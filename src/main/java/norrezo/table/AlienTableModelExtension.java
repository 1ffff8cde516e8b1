/*
 * Lets a table model mark single rows as alien and toggle that mark.
 */
package norrezo.table;

public interface AlienTableModelExtension
{
    boolean isAlien(final int row);

    void toggleAlien(final int row);
}
