/* Stand-in for sTooltip's Position (not served): the side of the anchor view the tooltip shows on. */
package cl.jesualex.stooltip;

public enum Position { TOP, START }
